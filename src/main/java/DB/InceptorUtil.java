/*
 * Keeps one shared static JDBC connection to a Hive-protocol server. Connect must run before
 * ExecuteSql, and CloseConnect ends the session. ExecuteSql uses a prepared statement with
 * string-bound values when parameters are given, and a plain statement otherwise. main inserts the
 * same row through both paths.
 */
package DB;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

//连接Inceptor
public class InceptorUtil {
    private static String driverName = "org.apache.hive.jdbc.HiveDriver";
    /**
     * Shared by all methods and null until Connect succeeds, so ExecuteSql and CloseConnect need
     * Connect to have run first.
     */
    private static Connection connection = null;

    public static void Connect() throws Exception {
        Class.forName(driverName);
        // Each setting can be overridden by a JVM system property; otherwise the default shown is
        // used.
        String jdbcURL = System.getProperty("inceptor.url", "jdbc:hive2://203.0.113.10:10000");
        String user = System.getProperty("inceptor.user", "admin");
        String password = System.getProperty("inceptor.password", "<password>");
        connection = DriverManager.getConnection(jdbcURL, user, password);
        System.out.println("inceptor connected");
    }

    public static void ExecuteSql(String sql,String[] prams) {
        try {
            // An empty array takes the plain-statement branch.
            int PramLength=prams.length;
            if (PramLength>0){
                PreparedStatement pStatement = connection.prepareStatement(sql);
                for (int i = 0; i<PramLength; i++)
                    pStatement.setString(i+1,prams[i]);
                pStatement.execute();
                pStatement.close();
            }
            else{
                Statement stmt=connection.createStatement();
                stmt.execute(sql);
                stmt.close();
            }
        } catch (SQLException throwables) {
            // SQL errors are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(throwables);
        }
    }

    public static void CloseConnect(){
        try {
            connection.close();
            System.out.println("inceptor connect closed!");
        } catch (SQLException throwables) {
            // A close failure is only printed, never thrown to the caller.
            throwables.printStackTrace();
        }
    }

    public static void main(String[] args) {
        try {
            InceptorUtil.Connect();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 准备sql语句 插入的字段
        String sql_ =
                "INSERT INTO hs.text_crawl_file VALUES (?, ?, ?, ?, ?)";
        String sql_1 =
                "INSERT INTO hs.text_crawl_file VALUES ("+
                        "\"20210925143726\",\"baidu_20210813183522541813.json\",\"1.51KB\",\"json\"," +
                "\"/hs/text_crawl_file/\")";
        //需要执行的附加数据
        String[] pram_ = {"20210925143726","baidu_20210813183522541813.json",
                "1.51KB","json",
        "/hs/text_crawl_file/"};
        // The empty array sends the literal SQL through the plain Statement branch.
        String[] pram_1 = {};
        InceptorUtil.ExecuteSql(sql_,pram_);
        InceptorUtil.ExecuteSql(sql_1,pram_1);
        InceptorUtil.CloseConnect();
    }
}
