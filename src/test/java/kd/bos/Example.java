/*
 * Rows are written through plain JDBC, then read back only through QueryBuilder with SumQuery and
 * through ParameterReader. The same builder is queried twice: first for plain totals of the amount
 * field, then, after a group-by field is set, for results the loop casts to GroupBySummaryResult
 * to print each group's abbreviation and value.
 */
package kd.bos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.list.GroupBySummaryResult;
import kd.bos.entity.list.QueryBuilder;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.list.query.impl.SumQuery;
import kd.bos.param.ParameterReader;

/**
 * Stores a few orders and parameters in the database that db.url names, then prints their totals and parameters.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// JDBC connections start in auto-commit mode, so the rows are committed before the
		// connection closes and before any query below runs.
		try (Connection con = DriverManager.getConnection(System.getProperty("db.url"))) {
			// The if-not-exists clause lets reruns reuse t_order, but its insert still appends
			// rows each run, so the printed totals grow on repeated runs; on a fresh table the
			// amount total is 1000 + 234.5 + 99.99 + 0.01 = 1334.50.
			con.createStatement().execute("create table if not exists t_order (amount decimal(18, 2), currency bigint);"
					+ "insert into t_order values (1000, 1), (234.5, 1), (99.99, 2), (0.01, 2);"
					+ "merge into bd_currency values (1, 'CNY', 2), (2, 'JPY', 0);"
					+ "insert into t_bas_parameter values ('public', '', 'language', 'zh_CN'), ('bill', 'sal_order', 'autoaudit', 'true')");
		}
		QueryBuilder queryBuilder = new QueryBuilder();
		queryBuilder.setEntityType(new MainEntityType("t_order", "fi", new DecimalProp("amount", 2), new FieldProp("currency")));
		queryBuilder.setSumFields(List.of(new ListField("amount")));
		for (SummaryResult result : SumQuery.getSummaryResults(queryBuilder)) {
			System.out.println("total " + result.getFieldName() + ": " + result.getValue());
		}
		// The sum fields set earlier stay on the builder; on a fresh table currency 1 rows add to
		// 1234.5 and currency 2 rows to 99.99 + 0.01 = 100.00.
		queryBuilder.setGroupBy("currency");
		for (SummaryResult result : SumQuery.getSummaryResults(queryBuilder)) {
			System.out.println("total " + result.getFieldName() + " in " + ((GroupBySummaryResult) result).getAmountGroupInfo().getAbbreviation()
					+ ": " + ((GroupBySummaryResult) result).getAmountGroupInfo().getValue());
		}
		System.out.println("public parameters: " + ParameterReader.loadPublicParameterFromCache());
		System.out.println("sal_order autoaudit: " + ParameterReader.getBillParameter("sal_order").getString("autoaudit"));
	}
}
