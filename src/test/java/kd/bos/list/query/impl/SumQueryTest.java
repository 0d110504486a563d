/*
 * Tests SumQuery.getSummaryResults against a sq_order table that is seeded once before all tests:
 * plain totals under filters, totals grouped by currency and formatted per currency, and the
 * timeout path on a view too large to sum. The builder helper makes a QueryBuilder from an entity
 * type and sum field names, and each test then adds group-by fields, filters or a timeout before
 * querying.
 */
package kd.bos.list.query.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.list.AmountGroupInfo;
import kd.bos.entity.list.GroupBySummaryResult;
import kd.bos.entity.list.QueryBuilder;
import kd.bos.entity.list.SummaryResult;
import kd.bos.entity.property.DecimalProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SumQueryTest {

	/**
	 * The table column has four decimal places, and the plain total in the first test keeps all
	 * four (234.5000).
	 */
	private static final MainEntityType ORDER = new MainEntityType("sq_order", "fi", new DecimalProp("amount", 2),
			new FieldProp("qty"), new FieldProp("currency"));

	@BeforeAll
	static void store() throws SQLException {
		try (Connection con = DriverManager.getConnection(System.getProperty("db.url"))) {
			// Currency 3 has no bd_currency row, and the currency 4 row has a null amount. The
			// view sq_slow spans ten billion rows from H2's system_range, which is more than one
			// second allows, with currency alternating 0 and 1.
			con.createStatement().execute("create table sq_order (amount decimal(18, 4), qty int, currency bigint);"
					+ "insert into sq_order values (1000, 1, 1), (234.5, 2, 1), (99.5, 3, 2), (5.125, 4, 3), (null, 5, 4);"
					+ "insert into bd_currency values (1, 'CNY', 2), (2, 'JPY', 0);"
					+ "create view sq_slow as select x amount, mod(x, 2) currency from system_range(1, 10000000000)");
		}
	}

	/**
	 * Each name becomes a ListField as given, so names that match no property, such as nosuch,
	 * still reach SumQuery.
	 */
	private static QueryBuilder builder(MainEntityType entityType, String... sumFields) {
		QueryBuilder queryBuilder = new QueryBuilder();
		queryBuilder.setEntityType(entityType);
		queryBuilder.setSumFields(Arrays.stream(sumFields).map(ListField::new).toList());
		return queryBuilder;
	}

	@Test
	void plainTotalsSumTheFilteredRows() {
		QueryBuilder queryBuilder = builder(ORDER, "amount", "qty", "nosuch");
		queryBuilder.setGroupBySumFields(List.of("qty"));
		// Only the row (234.5, 2, 1) has currency 1 and qty above 1. Since qty is also listed as a
		// group-by sum field, it gets no plain total, while nosuch gets a result with a null
		// value.
		queryBuilder.setFilters(new QFilter[] {new QFilter("currency", "=", 1L), new QFilter("qty", ">", 1)});
		List<SummaryResult> results = SumQuery.getSummaryResults(queryBuilder);
		assertEquals(List.of("amount", "nosuch"), results.stream().map(SummaryResult::getFieldName).toList());
		assertEquals(new BigDecimal("234.5000"), results.get(0).getValue());
		assertNull(results.get(1).getValue());
		// No row has currency 9, so the sum over no rows is null rather than zero.
		queryBuilder.setFilters(new QFilter[] {new QFilter("currency", "=", 9L)});
		assertNull(SumQuery.getSummaryResults(queryBuilder).get(0).getValue());
		// Once every sum field is also a group-by sum field, no plain totals remain and the list
		// is empty; a builder with no entity type and no sum fields also yields an empty list.
		queryBuilder.setGroupBySumFields(List.of("amount", "qty", "nosuch"));
		assertTrue(SumQuery.getSummaryResults(queryBuilder).isEmpty());
		assertTrue(SumQuery.getSummaryResults(new QueryBuilder()).isEmpty());
	}

	@Test
	void totalsPerCurrencyAreFormattedAtTheCurrencyPrecision() {
		QueryBuilder queryBuilder = builder(ORDER, "qty");
		queryBuilder.setGroupBy("currency");
		queryBuilder.setGroupBySumFields(List.of("amount"));
		// Results are sorted because their order is not asserted. Only amount, the group-by sum
		// field, shows up; qty gives nothing here.
		List<String> totals = SumQuery.getSummaryResults(queryBuilder).stream().map(result -> {
			AmountGroupInfo info = ((GroupBySummaryResult) result).getAmountGroupInfo();
			return result.getFieldName() + " " + info.getCurrencyId() + " " + info.getAbbreviation() + " " + info.getValue();
		}).sorted().toList();
		// CNY totals 1000 + 234.5 = 1234.5, printed with two places and a thousands separator;
		// JPY's 99.5 at zero places rounds to 100; currency 3 has no abbreviation and its 5.125
		// prints as 5.13. Currency 4, whose only amount is null, has no entry.
		assertEquals(List.of("amount 1 CNY 1,234.50", "amount 2 JPY 100", "amount 3 null 5.13"), totals);
	}

	@Test
	void aSumPastTheTimeoutAsksToNarrowTheQuery() {
		QueryBuilder queryBuilder = builder(new MainEntityType("sq_slow", "fi", new FieldProp("amount")), "amount");
		queryBuilder.setTimeOutSecends(1);
		String hint = "合计计算超时，请尝试缩小查询范围。";
		assertEquals(hint, assertThrows(KDBizException.class, () -> SumQuery.getSummaryResults(queryBuilder)).getMessage());
		// The grouped sum times out with the same message as the plain one.
		queryBuilder.setGroupBy("currency");
		assertEquals(hint, assertThrows(KDBizException.class, () -> SumQuery.getSummaryResults(queryBuilder)).getMessage());
		// A filter on an unknown field fails for another reason, and the exact-class check shows
		// this failure is not reported as the timeout's KDBizException.
		queryBuilder.setFilters(new QFilter[] {new QFilter("nosuch", "=", 1)});
		assertEquals(KDException.class, assertThrows(KDException.class, () -> SumQuery.getSummaryResults(queryBuilder)).getClass());
	}
}
