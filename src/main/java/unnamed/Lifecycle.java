/*
 * Contract for objects driven through the resume, pause and destroy phases of a host lifecycle.
 */
package unnamed;

public interface Lifecycle {

    void resume();

    void pause();

    void destroy();


}
