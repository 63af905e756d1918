package unnamed;

/**
 * 生成字符串
 */
public interface StringGenerator {

    /**
     * 生成字符串
     * @param option 定制参数
     * @return 生成的字符串
     */
    String generate(String option);

}
