/*
 * Checks that each static ParameterReader lookup returns the rows stored under its parameter type
 * and key. The rows are written to t_bas_parameter, t_bas_parampublish and t_bas_acctbook with
 * plain JDBC. Parameter rows hold a type, a pipe-joined key whose parts follow the reader's
 * arguments in order, a name and a value; for example, 'f1|p1|7' is read by
 * getBillTypeParameter("f1", "p1", 7). Each test inserts its own rows and deletes none.
 */
package kd.bos.param;

import static kd.bos.param.ParameterReader.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import kd.bos.entity.param.AppParam;
import kd.bos.entity.param.ParamPublishObject;
import kd.bos.param.constant.UserParaType;
import org.junit.jupiter.api.Test;

class ParameterReaderTest {

    /**
     * Each call opens a connection from the db.url property and, in auto-commit mode, commits the
     * SQL before the readers run.
     */
    private static void store(String sql) throws SQLException {
        try (Connection con = DriverManager.getConnection(System.getProperty("db.url"))) {
            con.createStatement().execute(sql);
        }
    }

    @Test
    void eachReaderGivesTheParametersStoredForIt() throws SQLException {
        store("insert into t_bas_parameter values ('bill', 'f1', 'a', '1'), ('bill', 'f2', 'a', '2'),"
                + "('billtype', 'f1|p1|7', 'b', '3'), ('public', '', 'c', '4'), ('system', 'c1|a1|v|10|5', 'd', '5'),"
                + "('system', 'c1|a1|v|11|5', 'd', '6'), ('system', 'c1|a1||10|5', 'd', '7'),"
                + "('groupcontrol', 'f1', 'org', ''), ('groupcontrol', 'f1', 'dept', ''), ('useroption', '1|f1|e', 'e', '8'),"
                + "('useroption', '1|f1|k|LISTOPTION|e', 'e', '9'), ('listoption', '1|f1|l|e', 'g', '10'),"
                + "('usercust', '1|f1', 'h', '11')");
        // f1 and f2 each hold a parameter a with values 1 and 2, so each reader must select by
        // form key. The three bill readers return the same data as an object with get, an object
        // with getValues, and a plain map.
        assertEquals("1", getBillParameter("f1").get("a"));
        assertEquals(Map.of("a", "1"), loadBillParameterFormCache("f1").getValues());
        assertEquals(Map.of("a", "2"), loadBillParameterObjectFromCache("f2"));
        assertEquals("3", getBillTypeParameter("f1", "p1", 7).get("b"));
        assertEquals("4", getPublicParameter().get("c"));
        assertEquals(Map.of("c", "4"), loadPublicParameterFromCache());
        // Both objects carry c1, a1, v and a trailing 5; one holds key 10 and two holds keys 10
        // and 11, matching the 'c1|a1|v|10|5' and 'c1|a1|v|11|5' rows.
        AppParam one = new AppParam("c1", "a1", "v", 10, 0, 5);
        AppParam two = new AppParam("c1", "a1", "v", List.of(10L, 11L), 0, 5);
        assertEquals("5", getSystemParameter("c1", "a1", "v", 10, 5).get("d"));
        assertEquals("5", getSystemParameter(one).get("d"));
        // The overload without the third argument reads the row whose third key part is empty,
        // 'c1|a1||10|5', and so gets 7, not 5.
        assertEquals("7", getSystemParameter("c1", "a1", 10, 5).get("d"));
        assertEquals(Map.of("d", "5"), loadSystemParameterFromCache("c1", "a1", "v", 10, 5));
        assertEquals(Map.of("d", "5"), loadSystemParameterFromCache(one));
        // Batch results are keyed by the fourth key part as a string, each holding that key's
        // parameter map.
        Map<String, Map<String, Object>> batch = Map.of("10", Map.of("d", "5"), "11", Map.of("d", "6"));
        assertEquals(batch, loadBatchSystemParameterByOrg("c1", "a1", "v", List.of(10L, 11L), 5));
        assertEquals(batch, loadBatchSystemParameterByBatchOrg(two));
        assertEquals(batch, loadBatchSystemParameterByOrgFromCache("c1", "a1", "v", List.of(10L, 11L), 5));
        assertEquals(batch, loadBatchSystemParameterByOrgFromCache(two));
        // Group control rows give field names from the name column, returned as dept then org even
        // though org was inserted first.
        assertEquals(List.of("dept", "org"), getGroupControlFields("f1"));
        assertEquals("8", getUserOptionParameter(1L, "f1", "e").get("e"));
        // The UserParaType constant's name becomes a key part, so this reads '1|f1|k|LISTOPTION|e'
        // and not the three-part '1|f1|e' row.
        assertEquals("9", getUserOptionParameter(1L, "f1", "k", UserParaType.LISTOPTION, "e").get("e"));
        assertEquals("10", getListOptionParameter(1, "f1", "l", "e").get("g"));
        assertTrue(isExistListOptionParameter(1, "f1", "l", "e"));
        // Only the exact key '1|f1|l|e' exists, so the same arguments with x find nothing.
        assertFalse(isExistListOptionParameter(1, "f1", "l", "x"));
        // The user custom reader returns the stored value itself rather than a map, and null when
        // no row matches.
        assertEquals("11", getUserCustParameter(1L, "f1", "h"));
        assertNull(getUserCustParameter(1L, "f1", "x"));
    }

    @Test
    void publishedFormsAreFoundByAppAndByForm() throws SQLException {
        // Rows hold a first key, an app and a form. gl has two forms, and the single-object reader
        // gives gl_param, the first that was inserted.
        store("insert into t_bas_parampublish values ('c1', 'gl', 'gl_param'), ('c1', 'gl', 'gl_param2'), ('c1', 'ap', 'ap_param')");
        assertEquals(List.of("gl_param", "gl_param2"), getParameterObjects("c1", "gl").stream().map(ParamPublishObject::getFormId).toList());
        assertEquals("gl_param", getParameterObject("c1", "gl").getFormId());
        assertEquals("ap", getParameterObjByFormId("ap_param").getAppId());
        assertEquals("ap_param", getParameterFormId("ap"));
    }

    @Test
    void anOrgsBooksAreReadWithItsMainBook() throws SQLException {
        // Rows hold an org, a book number, a book id and a flag. The id reader returns 200 from
        // the flagged book of org 10 and null for org 12, which has no books, while queryAcctBook
        // maps every book number of org 10 to its id whatever the flag.
        store("insert into t_bas_acctbook values (10, 'B1', 100, false), (10, 'B2', 200, true), (11, 'B3', 300, true)");
        assertEquals(200L, queryAcctBookId("c1", "gl", "v", 10));
        assertNull(queryAcctBookId("c1", "gl", "v", 12));
        assertEquals(Map.of("B1", 100L, "B2", 200L), queryAcctBook(new AppParam("c1", "gl", "v", 10, 0, 0)));
    }
}
