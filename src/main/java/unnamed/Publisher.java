package unnamed;

/**
 * 发布者接口
 * 用于添加订阅者
 *
 */
public interface Publisher<T> {
    /**
     * 添加订阅者
     */
    void subscribe(Subscriber<? super T> subscriber);
}
