package unnamed;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

/**
 * Serialises a report's data object with all the properties of its own class.
 */
public class ReportPayloadSerializer extends SimplePropertyPreFilter {

    public ReportPayloadSerializer(Class<?> type) {
        super(type);
    }
}
