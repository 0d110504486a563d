package kd.bos.param;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.BillParam;
import kd.bos.entity.param.ParamPublishObject;
import kd.bos.param.constant.UserParaType;
import kd.bos.param.service.IParameterReaderService;
import kd.bos.service.ServiceSvcFactory;

/**
 * Static facade: every method forwards its arguments to IParameterReaderService and returns its
 * result unchanged.
 */
public class ParameterReader {

    /**
     * The service is looked up on every call; nothing is cached in this class.
     */
    public static IParameterReaderService getParameterReaderService() {
        return (IParameterReaderService) ServiceSvcFactory.getService(IParameterReaderService.class);
    }

    /**
     * 单据级参数
     *
     * @param formId 单据ID
     * @return DynamicObject 参数化实体数据包
     */
    public static DynamicObject getBillParameter(String formId) {
        return getParameterReaderService().getBillParameter(formId);
    }

    /**
     * 单据级参数
     *
     * @param formId 单据ID
     * @return BillParam 单据参数
     */
    public static BillParam loadBillParameterFormCache(String formId) {
        // Returns the typed BillParam from the cache, unlike getBillParameter which returns the
        // entity.
        return getParameterReaderService().loadBillParameterFormCache(formId);
    }

    /**
     * 从缓存加载单据级参数
     *
     * @param formId 单据ID
     * @return Map<String, Object>
     */
    public static Map<String, Object> loadBillParameterObjectFromCache(String formId) {
        // Map form of the cached bill parameters.
        return getParameterReaderService().loadBillParameterObjectFromCache(formId);
    }

    /**
     * 单据类型级参数
     *
     * @param formId      单据
     * @param paramFormId 参数单据
     * @param billTypeId  单据类型
     * @return DynamicObject
     */
    public static DynamicObject getBillTypeParameter(String formId, String paramFormId,
                                                     long billTypeId) {
        return getParameterReaderService().getBillTypeParameter(formId, paramFormId, billTypeId);
    }

    /**
     * 从缓存加载公共参数
     *
     * @return Map<String, Object>
     */
    public static Map<String, Object> loadPublicParameterFromCache() {
        return getParameterReaderService().loadPublicParameterFromCache();
    }

    /**
     * 公共(全局)参数,不涉及分组的参数
     *
     * @return DynamicObject 参数化实体数据包
     */
    public static DynamicObject getPublicParameter() {
        return getParameterReaderService().getPublicParameter();
    }

    /**
     * 子系统级参数
     *
     * @param cloudId      云ID
     * @param appId        应用ID
     * @param viewTypeId   视图类型
     * @param orgId        组织ID
     * @param actingbookId 核算账簿ID
     * @return 参数化实体数据包
     */
    @Deprecated
    public static DynamicObject getSystemParameter(String cloudId, String appId, String viewTypeId,
                                                   long orgId, long actingbookId) {
        // Deprecated; loadSystemParameterFromCache takes the same five arguments and returns a
        // map.
        return getParameterReaderService().getSystemParameter(cloudId, appId, viewTypeId, orgId,
                actingbookId);
    }

    /**
     * 子系统级参数
     *
     * @param appParam 应用参数
     * @return 参数化实体数据包
     */
    @Deprecated
    public static DynamicObject getSystemParameter(AppParam appParam) {
        // The service is handed a new AppParam built from the caller's fields, never the caller's
        // own instance.
        return getParameterReaderService().getSystemParameter(
                new AppParam(appParam.getCloudId(), appParam.getAppId(),
                        appParam.getViewType(), appParam.getOrgId(),
                        appParam.getActBookId(), appParam.getAcctingBookId()));
    }

    /**
     * 子系统级参数
     *
     * @param cloudId      云ID
     * @param appId        应用ID
     * @param viewTypeId   视图类型
     * @param orgId        组织ID
     * @param actingbookId 核算账簿ID
     * @return Map<String, Object>
     */
    public static Map<String, Object> loadSystemParameterFromCache(String cloudId, String appId,
                                                                   String viewTypeId, long orgId, long actingbookId) {
        // Returns the cached parameter values as a map keyed by parameter name instead of an
        // entity.
        return getParameterReaderService().loadSystemParameterFromCache(cloudId, appId, viewTypeId,
                orgId, actingbookId);
    }

    /**
     * 子系统级参数
     *
     * @param appParam 应用参数
     * @return Map<String, Object>
     */
    public static Map<String, Object> loadSystemParameterFromCache(AppParam appParam) {
        // Same fresh-copy rule as the other AppParam overloads, here for the cached map form.
        return getParameterReaderService().loadSystemParameterFromCache(
                new AppParam(appParam.getCloudId(), appParam.getAppId(),
                        appParam.getViewType(), appParam.getOrgId(),
                        appParam.getActBookId(), appParam.getAcctingBookId()));
    }

    /**
     * 子系统级参数,批量查询参数
     *
     * @param cloudId      云id
     * @param appId        系统id
     * @param viewType     视图
     * @param orgIds       组织id
     * @param actingbookId 账簿id
     * @return Map<String, Map<String, Object>>
     */
    public static Map<String, Map<String, Object>> loadBatchSystemParameterByOrg(String cloudId,
                                                                                 String appId, String viewType, List<Long> orgIds, long actingbookId) {
        // Takes several organizations in one call; the result is keyed by a string per
        // organization.
        return getParameterReaderService().loadBatchSystemParameterByOrg(cloudId, appId, viewType,
                orgIds, actingbookId);
    }

    /**
     * 子系统级参数,批量查询参数
     *
     * @param appParam 应用参数
     * @return Map<String, Map<String, Object>>
     */
    public static Map<String, Map<String, Object>> loadBatchSystemParameterByBatchOrg(
            AppParam appParam) {
        // The batch variants copy getOrgIds into the new AppParam, while the single-organization
        // ones copy getOrgId.
        return getParameterReaderService().loadBatchSystemParameterByBatchOrg(
                new AppParam(appParam.getCloudId(), appParam.getAppId(),
                        appParam.getViewType(), appParam.getOrgIds(),
                        appParam.getActBookId(), appParam.getAcctingBookId()));
    }

    /**
     * 子系统级参数,批量查询参数
     *
     * @param cloudId      云id
     * @param appId        系统id
     * @param viewType     视图
     * @param orgIds       组织id
     * @param actingbookId 账簿id
     * @return Map<String, Map<String, Object>>
     */
    public static Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(
            String cloudId, String appId, String viewType, List<Long> orgIds,
            long actingbookId) {
        // Cached form of loadBatchSystemParameterByOrg with the same arguments.
        return getParameterReaderService().loadBatchSystemParameterByOrgFromCache(cloudId, appId,
                viewType, orgIds, actingbookId);
    }

    /**
     * 子系统级参数,批量查询参数
     *
     * @param appParam 应用参数
     * @return Map<String, Map<String, Object>>
     */
    public static Map<String, Map<String, Object>> loadBatchSystemParameterByOrgFromCache(
            AppParam appParam) {
        // Cached counterpart of the batch lookup; the AppParam passed on is again a fresh copy
        // built from the caller's fields.
        return getParameterReaderService().loadBatchSystemParameterByOrgFromCache(
                new AppParam(appParam.getCloudId(), appParam.getAppId(),
                        appParam.getViewType(), appParam.getOrgIds(),
                        appParam.getActBookId(), appParam.getAcctingBookId()));
    }

    /**
     * 取单据分组控制字段
     *
     * @param formId 单据ID
     * @return List<String> 分组控制字段
     */
    public static List<String> getGroupControlFields(String formId) {
        return getParameterReaderService().getGroupControlFields(formId);
    }

    /**
     * 子系统级参数
     *
     * @param cloudId      云ID
     * @param appId        应用ID
     * @param orgId        组织ID
     * @param actingbookId 核算账簿ID
     * @return 参数化实体数据包
     */
    @Deprecated
    public static DynamicObject getSystemParameter(String cloudId, String appId, long orgId,
                                                   long actingbookId) {
        // Deprecated overload without a view type; the service decides how the missing view type
        // is handled.
        return getParameterReaderService().getSystemParameter(cloudId, appId, orgId, actingbookId);
    }

    /**
     * 用户选项参数
     *
     * @param userID 当前操作员用户id
     * @param formId 单据ID
     * @param extend extend参数ID
     * @return 用户选项参数
     */
    public static DynamicObject getUserOptionParameter(Long userID, String formId, String extend) {
        return getParameterReaderService().getUserOptionParameter(userID, formId, extend);
    }

    /**
     * 用户选项参数
     *
     * @param userID     当前操作员用户id
     * @param bindFormId 绑定的表单标识
     * @param elementKey 功能点ID
     * @param paraType   用户参数类型
     * @param extend     extend参数ID
     * @return 用户选项参数
     */
    public static DynamicObject getUserOptionParameter(Long userID, String bindFormId,
                                                       String elementKey,
                                                       UserParaType paraType, String extend) {
        return getParameterReaderService().getUserOptionParameter(userID, bindFormId, elementKey,
                paraType, extend);
    }


    /**
     * 列表选项参数
     *
     * @param userID     当前操作员用户id
     * @param formNumber 绑定的表单标识
     * @param listOption LISTOPTION参数ID
     * @param extend     extend参数ID
     * @return 列表选项参数
     */
    public static DynamicObject getListOptionParameter(long userID, String formNumber,
                                                       String listOption, String extend) {
        return getParameterReaderService().getListOptionParameter(userID, formNumber, listOption,
                extend);
    }

    /**
     * 根据过滤条件判断该列表选项是否存在
     *
     * @param userID     当前操作员用户id
     * @param formNumber 绑定的表单标识
     * @param listOption LISTOPTION参数ID
     * @param extend     extend参数ID
     * @return 是否存在
     */
    public static boolean isExistListOptionParameter(long userID, String formNumber,
                                                     String listOption, String extend) {
        // Uses the same four identifying arguments as getListOptionParameter and only reports
        // whether a match exists.
        return getParameterReaderService().isExistListOptionParameter(userID, formNumber,
                listOption, extend);
    }

    /**
     * 表单用户自定义参数
     *
     * @param userID    当前操作员用户id
     * @param formId    表单标识
     * @param paraItemId 设置的参数标识
     * @return String 获取参数值
     */
    public static String getUserCustParameter(Long userID, String formId, String paraItemId) {
        return getParameterReaderService().getUserCustParameter(userID, formId, paraItemId);
    }

    /**
     * 参数单据发布类对象
     *
     * @param cloudId      云id
     * @param appId        系统id
     * @return ParamPublishObject
     */
    public static ParamPublishObject getParameterObject(String cloudId,
                                                        String appId) {
        return getParameterReaderService().getParameterObject(cloudId, appId);
    }

    /**
     * 获取子系统参数表单ID
     *
     * @param subSystem 参数对应系统简码
     * @return String
     */
    public static String getParameterFormId(String subSystem) {
        return getParameterReaderService().getParameterFormId(subSystem);
    }

    /**
     * 参数单据发布类对象
     *
     * @param cloudId      云id
     * @param appId        系统id
     * @return List<ParamPublishObject>
     */
    public static List<ParamPublishObject> getParameterObjects(String cloudId,
                                                               String appId) {
        return getParameterReaderService().getParameterObjects(cloudId, appId);
    }

    /**
     * 参数单据发布类对象
     *
     * @param paramFormId 参数单据Id
     * @return ParamPublishObject
     */
    public static ParamPublishObject getParameterObjByFormId(String paramFormId) {
        return getParameterReaderService().getParameterObjByFormId(paramFormId);
    }

    /**
     * 根据组织ID，获取启用主账簿
     *
     * @param cloudId  云id
     * @param appId    系统id
     * @param viewType 视图
     * @param orgId    组织ID
     * @return 返回为主账簿ID
     */
    public static Object queryAcctBookId(String cloudId, String appId, String viewType, long orgId) {
        // Declared as Object; the concrete id type is decided by the service.
        return getParameterReaderService().queryAcctBookId(cloudId, appId, viewType, orgId);
    }

    /**
     * 根据组织ID，获取启用核算账簿
     *
     * @param appParam 应用参数
     * @return Map<String, Long>
     */
    public static Map<String, Long> queryAcctBook(AppParam appParam) {
        // Builds the same fresh AppParam from single-organization fields before the service
        // resolves the enabled books.
        return getParameterReaderService().queryAcctBook(
                new AppParam(appParam.getCloudId(), appParam.getAppId(), appParam.getViewType(),
                        appParam.getOrgId(), appParam.getActBookId(), appParam.getAcctingBookId()));
    }

}
