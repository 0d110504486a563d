/*
 * Bundles the scope for reading app parameters: cloud, app, view type, two book ids, and either
 * one org id or a list of org ids, depending on which constructor built it.
 */
package kd.bos.entity.param;

import java.util.List;

/**
 * Identifies app parameters: cloud, app, view type, one org or several, and books.
 */
public class AppParam {

    private final String cloudId;
    private final String appId;
    private final String viewType;
    /**
     * Not final because the single-org constructor assigns it after delegating; the list
     * constructor leaves it at 0.
     */
    private long orgId;
    private final List<Long> orgIds;
    private final long actBookId;
    private final long acctingBookId;

    public AppParam(String cloudId, String appId, String viewType, long orgId, long actBookId, long acctingBookId) {
        // Delegates with a null org list, so objects built this way return null from getOrgIds.
        this(cloudId, appId, viewType, (List<Long>) null, actBookId, acctingBookId);
        this.orgId = orgId;
    }

    public AppParam(String cloudId, String appId, String viewType, List<Long> orgIds, long actBookId,
            long acctingBookId) {
        this.cloudId = cloudId;
        this.appId = appId;
        this.viewType = viewType;
        // Objects built through this constructor keep orgId at 0, so getOrgId returns 0 for them.
        this.orgIds = orgIds;
        this.actBookId = actBookId;
        this.acctingBookId = acctingBookId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public String getViewType() {
        return viewType;
    }

    public long getOrgId() {
        return orgId;
    }

    public List<Long> getOrgIds() {
        return orgIds;
    }

    public long getActBookId() {
        return actBookId;
    }

    public long getAcctingBookId() {
        return acctingBookId;
    }
}
