/*
 * Reads parameters from the database on every call, including the methods named FromCache. Each
 * parameter kind goes through values, which fetches the name-value rows of t_bas_parameter for a
 * type tag and a scope string built from the remaining arguments. The overloads differ only in tag
 * and scope parts, and the DynamicObject and BillParam forms wrap that map. Published forms come
 * through publish, and account books come straight from t_bas_acctbook.
 */
package kd.bos.param.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.BillParam;
import kd.bos.entity.param.ParamPublishObject;
import kd.bos.param.constant.UserParaType;
import kd.bos.param.service.IParameterReaderService;

/**
 * Reads parameters from t_bas_parameter (one row a value, by kind and scope), t_bas_parampublish and
 * t_bas_acctbook.
 */
public class ParameterReaderServiceImpl implements IParameterReaderService {

    /**
     * The values of one kind stored for the scope that the arguments, joined with '|', make.
     */
    private static Map<String, Object> values(String type, Object... scope) {
        String sql = "select fname, fvalue from t_bas_parameter where ftype = ? and fscope = ? order by fname";
        // The scope is each argument's String.valueOf joined with '|': values("system", "c1",
        // "a1", "v", 5L, 7L) reads scope c1|a1|v|5|7, and a null argument contributes the text
        // null.
        return DB.query(sql, rs -> {
            Map<String, Object> values = new LinkedHashMap<>();
            while (rs.next()) {
                // Rows arrive in fname order, which the LinkedHashMap keeps. Values are kept as
                // text, so DynamicObject.getInt must parse them.
                values.put(rs.getString(1), rs.getString(2));
            }
            return values;
        }, type, Arrays.stream(scope).map(String::valueOf).collect(Collectors.joining("|")));
    }

    private static List<ParamPublishObject> publish(String where, Object... params) {
        // The where fragment is spliced into the SQL, and its '?' marks must match params in count
        // and order. Sorting by fformid makes the first element the lowest form id.
        String sql = "select fcloudid, fappid, fformid from t_bas_parampublish where " + where + " order by fformid";
        return DB.query(sql, rs -> {
            List<ParamPublishObject> objects = new ArrayList<>();
            while (rs.next()) {
                objects.add(new ParamPublishObject(rs.getString(1), rs.getString(2), rs.getString(3)));
            }
            return objects;
        }, params);
    }

    @Override
    public DynamicObject getBillParameter(String formId) {
        return new DynamicObject(loadBillParameterObjectFromCache(formId));
    }

    @Override
    public BillParam loadBillParameterFormCache(String formId) {
        return new BillParam(formId, loadBillParameterObjectFromCache(formId));
    }

    @Override
    public Map<String, Object> loadBillParameterObjectFromCache(String formId) {
        return values("bill", formId);
    }

    @Override
    public DynamicObject getBillTypeParameter(String formId, String paramFormId, long billTypeId) {
        // The scope is formId|paramFormId|billTypeId; for example, forms f1 and p1 with bill type
        // 42 give f1|p1|42.
        return new DynamicObject(values("billtype", formId, paramFormId, billTypeId));
    }

    @Override
    public Map<String, Object> loadPublicParameterFromCache() {
        return values("public");
    }

    @Override
    public DynamicObject getPublicParameter() {
        return new DynamicObject(loadPublicParameterFromCache());
    }

    @Override
    public DynamicObject getSystemParameter(String cloudId, String appId, String viewTypeId, long orgId,
            long actingbookId) {
        return new DynamicObject(loadSystemParameterFromCache(cloudId, appId, viewTypeId, orgId, actingbookId));
    }

    @Override
    public DynamicObject getSystemParameter(AppParam appParam) {
        return new DynamicObject(loadSystemParameterFromCache(appParam));
    }

    @Override
    public Map<String, Object> loadSystemParameterFromCache(String cloudId, String appId, String viewTypeId,
            long orgId, long actingbookId) {
        // A null view type yields the part null, while the four-argument overload passes an empty
        // one, so the two read different scopes.
        return values("system", cloudId, appId, viewTypeId, orgId, actingbookId);
    }

    @Override
    public Map<String, Object> loadSystemParameterFromCache(AppParam appParam) {
        // getOrgId is 0 for an AppParam built from an org list, so such a param reads org 0's
        // scope.
        return loadSystemParameterFromCache(appParam.getCloudId(), appParam.getAppId(), appParam.getViewType(),
                appParam.getOrgId(), appParam.getAcctingBookId());
    }

    @Override
    public Map<String, Map<String, Object>> loadBatchSystemParameterByOrg(String cloudId, String appId,
            String viewType, List<Long> orgIds, long actingbookId) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        // Runs one query per org. Duplicate ids collapse into one entry keyed by the id's text,
        // and a null list throws NullPointerException.
        for (Long orgId : orgIds) {
            result.put(String.valueOf(orgId), loadSystemParameterFromCache(cloudId, appId, viewType, orgId, actingbookId));
        }
        return result;
    }

    @Override
    public Map<String, Map<String, Object>> loadBatchSystemParameterByBatchOrg(AppParam appParam) {
        // getOrgIds is null for an AppParam built with one org id.
        return loadBatchSystemParameterByOrg(appParam.getCloudId(), appParam.getAppId(), appParam.getViewType(),
                appParam.getOrgIds(), appParam.getAcctingBookId());
    }

    @Override
    public Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(String cloudId, String appId,
            String viewType, List<Long> orgIds, long actingbookId) {
        return loadBatchSystemParameterByOrg(cloudId, appId, viewType, orgIds, actingbookId);
    }

    @Override
    public Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(AppParam appParam) {
        return loadBatchSystemParameterByBatchOrg(appParam);
    }

    @Override
    public List<String> getGroupControlFields(String formId) {
        // Only the stored names are kept, in fname order.
        return new ArrayList<>(values("groupcontrol", formId).keySet());
    }

    @Override
    public DynamicObject getSystemParameter(String cloudId, String appId, long orgId, long actingbookId) {
        // For example, cloud c, app a, org 5 and book 7 give the scope c|a||5|7.
        return getSystemParameter(cloudId, appId, "", orgId, actingbookId);
    }

    @Override
    public DynamicObject getUserOptionParameter(Long userID, String formId, String extend) {
        return new DynamicObject(values("useroption", userID, formId, extend));
    }

    @Override
    public DynamicObject getUserOptionParameter(Long userID, String bindFormId, String elementKey,
            UserParaType paraType, String extend) {
        // paraType contributes its constant name, such as LISTOPTION, through String.valueOf.
        return new DynamicObject(values("useroption", userID, bindFormId, elementKey, paraType, extend));
    }

    @Override
    public DynamicObject getListOptionParameter(long userID, String formNumber, String listOption, String extend) {
        return new DynamicObject(values("listoption", userID, formNumber, listOption, extend));
    }

    @Override
    public boolean isExistListOptionParameter(long userID, String formNumber, String listOption, String extend) {
        // Runs the same query as getListOptionParameter and returns true when any row comes back.
        return !values("listoption", userID, formNumber, listOption, extend).isEmpty();
    }

    @Override
    public String getUserCustParameter(Long userID, String formId, String paraItemId) {
        // Reads all values of the user's form scope and picks one by name, giving null when it is
        // absent.
        return (String) values("usercust", userID, formId).get(paraItemId);
    }

    @Override
    public ParamPublishObject getParameterObject(String cloudId, String appId) {
        List<ParamPublishObject> objects = getParameterObjects(cloudId, appId);
        // The first object in fformid order, or null when the cloud and app have none.
        return objects.isEmpty() ? null : objects.get(0);
    }

    @Override
    public String getParameterFormId(String subSystem) {
        // Matches the subsystem against fappid alone.
        List<ParamPublishObject> objects = publish("fappid = ?", subSystem);
        return objects.isEmpty() ? null : objects.get(0).getFormId();
    }

    @Override
    public List<ParamPublishObject> getParameterObjects(String cloudId, String appId) {
        return publish("fcloudid = ? and fappid = ?", cloudId, appId);
    }

    @Override
    public ParamPublishObject getParameterObjByFormId(String paramFormId) {
        List<ParamPublishObject> objects = publish("fformid = ?", paramFormId);
        return objects.isEmpty() ? null : objects.get(0);
    }

    @Override
    public Object queryAcctBookId(String cloudId, String appId, String viewType, long orgId) {
        // The first row marked main for the org gives its id as a Long; with no row the result is
        // null.
        return DB.query("select fbookid from t_bas_acctbook where forgid = ? and fismain = true",
                rs -> rs.next() ? rs.getLong(1) : null, orgId);
    }

    @Override
    public Map<String, Long> queryAcctBook(AppParam appParam) {
        // Maps each book number of the org to its id, and a repeated number keeps the last row's
        // id. orgId comes from getOrgId.
        return DB.query("select fnumber, fbookid from t_bas_acctbook where forgid = ?", rs -> {
            Map<String, Long> books = new LinkedHashMap<>();
            while (rs.next()) {
                books.put(rs.getString(1), rs.getLong(2));
            }
            return books;
        }, appParam.getOrgId());
    }
}
