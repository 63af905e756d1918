/*
 * A single-method unit of work that callers run through execute().
 */
package unnamed;

public interface Job {
    /**
     * 作业处理程序。
     */
    void execute();
}
