/*
 * Holds one row of the published-parameter table: the cloud id, app id and form id that
 * ParameterReaderServiceImpl reads from its three columns, all fixed at construction.
 */
package kd.bos.entity.param;

/**
 * A published parameter form of an app.
 */
public class ParamPublishObject {

    private final String cloudId;
    private final String appId;
    private final String formId;

    public ParamPublishObject(String cloudId, String appId, String formId) {
        this.cloudId = cloudId;
        this.appId = appId;
        this.formId = formId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public String getFormId() {
        return formId;
    }
}
