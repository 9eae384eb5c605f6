/*
 * Tests InceptorUtil against a live Hive JDBC server on localhost:10000, selected through the
 * inceptor.url system property. Inserts are checked by counting matching rows over a separate
 * direct connection, and failures are expected for a bad port, a missing table and a closed
 * connection.
 */
package DB;

import static org.junit.Assert.*;

import java.sql.*;

import org.junit.Test;

public class InceptorUtilTest {
    private static final String URL = "jdbc:hive2://localhost:10000";
    private static final String INSERT = "INSERT INTO hs.text_crawl_file VALUES (?, ?, ?, ?, ?)";

    static {
        // Set in a static block so the property exists before any test runs.
        System.setProperty("inceptor.url", URL);
    }

    /**
     * Matches rows by joining all five columns with commas and comparing that to the values joined
     * the same way.
     */
    private static int count(String... row) throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "admin", "")) {
            PreparedStatement p = c.prepareStatement("SELECT * FROM hs.text_crawl_file"
                    + " WHERE concat_ws(',', crawl_time, file_name, file_size, file_type, file_path) = ?");
            p.setString(1, String.join(",", row));
            ResultSet r = p.executeQuery();
            int n = 0;
            while (r.next())
                n++;
            return n;
        }
    }

    @Test
    public void connect() throws Exception {
        InceptorUtil.Connect();
        System.setProperty("inceptor.url", "jdbc:hive2://localhost:1");
        assertThrows(Exception.class, InceptorUtil::Connect);
        System.setProperty("inceptor.url", URL);
    }

    @Test
    public void executeSql() throws Exception {
        InceptorUtil.Connect();
        // The nanoTime suffix makes the row unique, so earlier runs cannot change the expected
        // count of one.
        String[] row = {"1", "bound" + System.nanoTime(), "2", "3", "4"};
        InceptorUtil.ExecuteSql(INSERT, row);
        assertEquals(1, count(row));
        assertThrows(RuntimeException.class, () -> InceptorUtil.ExecuteSql("SELECT * FROM hs.no_such_table", new String[0]));
    }

    @Test
    public void closeConnect() throws Exception {
        InceptorUtil.Connect();
        InceptorUtil.CloseConnect();
        assertThrows(RuntimeException.class, () -> InceptorUtil.ExecuteSql("SELECT 1", new String[0]));
    }

    @Test
    public void main() throws Exception {
        // One row bound, one written into the SQL.
        String[] row = {"20210925143726", "baidu_20210813183522541813.json", "1.51KB", "json", "/hs/text_crawl_file/"};
        // Counted first because the table may already hold this row from earlier runs.
        int before = count(row);
        InceptorUtil.main(new String[0]);
        assertEquals(before + 2, count(row));
    }
}
