/*
 * Computes column totals for a list query by building "sum(...)" aggregate expressions from the
 * query's sum fields and running them through ORM under the query's timeout. The public entry
 * picks the field keys, preferring group-by sum fields when a group-by column is set. It then
 * dispatches either to a grouped path, giving one result per non-null sum in each group row, or to
 * an ungrouped path, giving one result per field. The grouped path then loads bd_currency records
 * keyed by the group value to set precision and abbreviation. A read/write timeout on either path
 * surfaces as a KDBizException with a localized message.
 */
package kd.bos.list.query.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.context.RequestContext;
import kd.bos.data.BusinessDataReader;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DB;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.format.FormatFactory;
import kd.bos.entity.format.FormatObject;
import kd.bos.entity.list.AmountGroupInfo;
import kd.bos.entity.list.AsyncSummaryEnum;
import kd.bos.entity.list.GroupBySummaryResult;
import kd.bos.entity.list.QueryBuilder;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.property.INumberPrecision;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.orm.ORM;
import kd.bos.xdb.QueryTimeout;

import org.jetbrains.annotations.NotNull;

/**
 * 合计查询处理类
 */
public class SumQuery {

	/**
	 * Only static members are used, so instances are not created.
	 */
	private SumQuery() {
	}

	/**
	 * 返回合计结果
	 */
	public static List<SummaryResult> getSummaryResults(QueryBuilder queryBuilder) {

		// Without an entity type nothing is aggregated and an empty list is returned.
		if (queryBuilder.getEntityType() != null) {
			// 执行合计计算
			ORM orm = ORM.create();

			List<ListField> sumFieldList = queryBuilder.getSumFields();

			List<String> sumFields = new ArrayList<>(sumFieldList == null ? 0 : sumFieldList.size());
			// 去除已经计算过的
			if (sumFieldList != null && !sumFieldList.isEmpty()) {
				// Keys already listed as group-by sum fields are skipped so they are not summed
				// twice.
				for (int i = 0; i < sumFieldList.size(); i++) {
					if (!queryBuilder.getGroupBySumFields().contains(sumFieldList.get(i).getListFieldKey())) {
						sumFields.add(sumFieldList.get(i).getListFieldKey());
					}
				}
			}

			// 若包含分组合计，优先取分组合计字段
			if (queryBuilder.getGroupBy() != null && queryBuilder.getGroupBySumFields() != null
					&& !queryBuilder.getGroupBySumFields().isEmpty()) {
				// This replaces the filtered list entirely, so with a group-by column only the
				// group-by sum fields are totalled.
				sumFields = queryBuilder.getGroupBySumFields();
			}

			int size = sumFields.size();
			String[] sumExpressions = new String[size];
			// Expressions stay index-aligned with sumFields; later steps read aggregate column i
			// as the total of sumFields.get(i).
			for (int i = 0; i < size; i++) {
				FilterField filterField = FilterField.create(queryBuilder.getEntityType(), sumFields.get(i));
				if (filterField != null) {
					sumExpressions[i] = "sum(".concat(filterField.getFullFieldName()).concat(")");
				}
			}
			if (size > 0) {
				// 在ORM查询需要设置实体类型
				orm.setDataEntityType(queryBuilder.getEntityName(), queryBuilder.getEntityType());
				// The entity type is registered on the ORM before either aggregate call.
				if(queryBuilder.getGroupBy() != null) {
					return getGroupBySummaryResults(queryBuilder, orm, sumFields, sumExpressions,queryBuilder.getGroupBy());
				}

				return getSummaryResults(queryBuilder, orm, sumFields, sumExpressions);
			}
		}

		return new ArrayList<>(0);
	}

	private static List<SummaryResult> getGroupBySummaryResults(QueryBuilder queryBuilder, ORM orm, List<String> sumFields,String[] sumExpressions, String groupBy) {
		List<SummaryResult> summaryResults = new ArrayList<>(10);
		// The try-with-resources closes the timeout scope whether the aggregate succeeds or fails.
		try (QueryTimeout timeout = DB.timeout(queryBuilder.getTimeOutSecends())) {
			DataSet aggregate = orm.aggregate(queryBuilder.getEntityType().getDBRouteKey(), queryBuilder.getEntityType().getName(), sumExpressions,
					queryBuilder.getFilters(), new String[]{groupBy});
			// With the group-by column appended after the sums, a row has size + 1 fields; e.g.
			// two sum fields give 3 fields, and row.get(2) is the group value.
			int fieldlength = aggregate.getRowMeta().getFields().length;
			int size = sumFields.size();
			for (Row row : aggregate) {
				for (int i = 0; i < size; i++) {
					// Null sums produce no result, so a group row may yield fewer results than
					// there are sum fields.
					if (row.get(i) == null) {
						continue;
					}
					BigDecimal result = new BigDecimal(row.get(i).toString());
					FilterField filterField = FilterField.create(queryBuilder.getEntityType(), sumFields.get(i));
					// The format comes from the current user, so the number format follows that
					// user's settings.
					FormatObject formatObject = FormatFactory.getFormat(RequestContext.get().getCurrUserId());
					NumberPrecision numberPrecision;
					if (filterField != null) {
						if (filterField.getFieldProp() instanceof INumberPrecision) {
							numberPrecision = ((INumberPrecision) filterField.getFieldProp()).create(formatObject);
						} else {
							numberPrecision = new NumberPrecision(formatObject);
						}
					} else {
						numberPrecision = new NumberPrecision(formatObject);
					}
					numberPrecision.setResult(result);
					// Dots in the key become underscores, e.g. "entry.qty" becomes "entry_qty";
					// the group value goes into AmountGroupInfo only when the field count matches.
					GroupBySummaryResult summaryResult = new GroupBySummaryResult(sumFields.get(i).replace('.', '_'), numberPrecision, 1,
							new AmountGroupInfo(size + 1 == fieldlength ? row.get(size) : null));

					summaryResults.add(summaryResult);
				}
			}

			// Group values are collected as primary keys for loading bd_currency records.
			List<Object> pkIdList = new ArrayList<>(size);
			for (SummaryResult summaryResult : summaryResults) {
				Object currencyId = ((GroupBySummaryResult) summaryResult).getAmountGroupInfo().getCurrencyId();
				if (currencyId != null) {
					pkIdList.add(currencyId);
				}
			}

			if (!pkIdList.isEmpty()) {
				Collection<String> properties = new ArrayList<>(3);
				properties.add("id");
				properties.add("number");
				properties.add("amtprecision");

				// 加载币别数据
				Map<Object, DynamicObject> bdcurrencyMap = BusinessDataReader
						.loadFromCache(pkIdList.toArray(),
								EntityMetadataCache.getSubDataEntityType("bd_currency", properties));

				// Each result is resolved against the loaded map; this loop runs only when at
				// least one group value was present.
				for (SummaryResult summaryResult : summaryResults) {
					AmountGroupInfo amountGroupInfo = ((GroupBySummaryResult) summaryResult).getAmountGroupInfo();
					DynamicObject dynamicObject = bdcurrencyMap.get(amountGroupInfo.getCurrencyId());
					if (dynamicObject != null) {
						// The currency's amtprecision overrides the field precision, and its
						// number is shown as the abbreviation.
						summaryResult.getNumberPrecision().setPrecision(dynamicObject.getInt("amtprecision"));
						amountGroupInfo.setAbbreviation(dynamicObject.getString("number"));
					} else {
						// The result name has '_' for '.', so the field is found by its sum field key.
						FilterField filterField = FilterField.create(queryBuilder.getEntityType(),
								sumFields.stream().filter(f -> f.replace('.', '_').equals(summaryResult.getFieldName())).findFirst().get());
						if (filterField != null && filterField.getFieldProp() instanceof INumberPrecision) {
							summaryResult.getNumberPrecision()
									.setPrecision(((INumberPrecision) filterField.getFieldProp()).getDefaultPrecision());
						}
					}
					// 设置组合合计结果值
					amountGroupInfo.setValue(summaryResult.getNumberPrecision().getFmtString());
				}
			}
		} catch (KDException e) {
			// 合计计算超时
			int size = sumFields.size();
			for (int i = 0; i < size; i++) {
				GroupBySummaryResult asyncSummaryResult = new GroupBySummaryResult(sumFields.get(i).replace('.', '_'), null, 1,
						AsyncSummaryEnum.TIMEOUT);
				summaryResults.add(asyncSummaryResult);
			}
			// Only the read/write timeout code is turned into the localized business error; other
			// KDExceptions propagate unchanged.
			if (e.getErrorCode() == BosErrorCode.sQLRWTimeOut) {
				throw new KDBizException(e.getErrorCode(),
					ResManager.loadKDString("合计计算超时，请尝试缩小查询范围。", "SumQuery_0", "bos-business-dao"));
			} else {
					throw e;
				}
		}

		return summaryResults;
	}

	@NotNull
	private static List<SummaryResult> getSummaryResults(QueryBuilder queryBuilder, ORM orm, List<String> sumFields, String[] sumExpressions) {
		// Holds one total per expression, in the same order as sumFields.
		Object[] values;
		try (QueryTimeout timeout = DB.timeout(queryBuilder.getTimeOutSecends())) {
			values = orm.aggregate(queryBuilder.getEntityType().getDBRouteKey(), queryBuilder.getEntityType().getName(), sumExpressions,
					queryBuilder.getFilters());
		} catch (KDException e) {
			if (e.getErrorCode() == BosErrorCode.sQLRWTimeOut) {
				throw new KDBizException(e.getErrorCode(),
					ResManager.loadKDString("合计计算超时，请尝试缩小查询范围。", "SumQuery_0", "bos-business-dao"));
			} else {
				throw e;
			}
		}
		// A null or empty aggregate result gives an empty list rather than results with null
		// values.
		if (values == null || values.length == 0) {
			return new ArrayList<>();
		}
		return buildSummaryResults(sumFields, values);
	}

	private static List<SummaryResult> buildSummaryResults(List<String> sumFields, Object[] values) {
		List<SummaryResult> summaryResults = new ArrayList<>(16);
		int size = sumFields.size();
		// Blank values become a null total, otherwise the value's text is parsed as a BigDecimal,
		// e.g. "12.50" gives 12.50.
		for (int i = 0; i < size; i++) {
			SummaryResult summaryResult = new SummaryResult(sumFields.get(i).replace('.', '_'),
					StringUtils.isBlank(values[i]) ? null : new BigDecimal(values[i].toString()), 1);
			summaryResults.add(summaryResult);
		}
		return summaryResults;
	}
}
