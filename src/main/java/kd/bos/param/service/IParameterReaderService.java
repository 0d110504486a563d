/*
 * Declares the parameter reads that ParameterReaderServiceImpl serves: bill, bill-type, public,
 * system, group-control, user-option, list-option and user-custom values, either as raw
 * name-to-value maps or wrapped in DynamicObject. It also declares lookups of published parameter
 * forms and of account books. Most system scopes come in two forms, loose arguments or an
 * AppParam.
 */
package kd.bos.param.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.BillParam;
import kd.bos.entity.param.ParamPublishObject;
import kd.bos.param.constant.UserParaType;

/**
 * Reads stored parameters; ParameterReader documents each method.
 */
public interface IParameterReaderService {

    DynamicObject getBillParameter(String formId);

    BillParam loadBillParameterFormCache(String formId);

    Map<String, Object> loadBillParameterObjectFromCache(String formId);

    DynamicObject getBillTypeParameter(String formId, String paramFormId, long billTypeId);

    Map<String, Object> loadPublicParameterFromCache();

    DynamicObject getPublicParameter();

    DynamicObject getSystemParameter(String cloudId, String appId, String viewTypeId, long orgId, long actingbookId);

    /**
     * In the implementation this reads the same scope as the loose-argument form, taking the org
     * id and book from getOrgId and getAcctingBookId.
     */
    DynamicObject getSystemParameter(AppParam appParam);

    Map<String, Object> loadSystemParameterFromCache(String cloudId, String appId, String viewTypeId, long orgId,
            long actingbookId);

    Map<String, Object> loadSystemParameterFromCache(AppParam appParam);

    /**
     * The implementation returns one map per org id, keyed by that id's decimal text, in the
     * list's order.
     */
    Map<String, Map<String, Object>> loadBatchSystemParameterByOrg(String cloudId, String appId, String viewType,
            List<Long> orgIds, long actingbookId);

    Map<String, Map<String, Object>> loadBatchSystemParameterByBatchOrg(AppParam appParam);

    Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(String cloudId, String appId,
            String viewType, List<Long> orgIds, long actingbookId);

    Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(AppParam appParam);

    List<String> getGroupControlFields(String formId);

    /**
     * The implementation passes an empty view type to the five-argument form.
     */
    DynamicObject getSystemParameter(String cloudId, String appId, long orgId, long actingbookId);

    DynamicObject getUserOptionParameter(Long userID, String formId, String extend);

    DynamicObject getUserOptionParameter(Long userID, String bindFormId, String elementKey, UserParaType paraType,
            String extend);

    DynamicObject getListOptionParameter(long userID, String formNumber, String listOption, String extend);

    /**
     * True when at least one value is stored for that scope.
     */
    boolean isExistListOptionParameter(long userID, String formNumber, String listOption, String extend);

    String getUserCustParameter(Long userID, String formId, String paraItemId);

    ParamPublishObject getParameterObject(String cloudId, String appId);

    String getParameterFormId(String subSystem);

    List<ParamPublishObject> getParameterObjects(String cloudId, String appId);

    ParamPublishObject getParameterObjByFormId(String paramFormId);

    /**
     * The implementation returns the main book's id for the org, or null when it has none.
     */
    Object queryAcctBookId(String cloudId, String appId, String viewType, long orgId);

    Map<String, Long> queryAcctBook(AppParam appParam);
}
