/*
 * Pairs a form id with the name-to-value map of its bill parameters, as loadBillParameterFormCache
 * builds it from the stored rows for that form.
 */
package kd.bos.entity.param;

import java.util.Map;

/**
 * A form's bill parameters.
 */
public class BillParam {

    private final String formId;
    private final Map<String, Object> values;

    public BillParam(String formId, Map<String, Object> values) {
        this.formId = formId;
        this.values = values;
    }

    public String getFormId() {
        return formId;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
