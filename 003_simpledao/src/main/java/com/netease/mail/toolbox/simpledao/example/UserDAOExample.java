/*
 * Runs the same DAO scenario once for each connection source to show the BaseDAO helpers. The
 * constructor binds the ConnectDB, then creates t_user if needed and empties it, so every run
 * starts with an empty table. run then inserts, batch-inserts, queries, counts, updates, and runs
 * two transactions through tranExecute; the second throws inside the transaction so its rename is
 * undone.
 */
package com.netease.mail.toolbox.simpledao.example;

import com.netease.mail.toolbox.simpledao.BaseDAO;
import com.netease.mail.toolbox.simpledao.ConnectDB;
import com.netease.mail.toolbox.simpledao.RowHandler;
import com.netease.mail.toolbox.simpledao.TranHandler;
import com.netease.mail.toolbox.simpledao.impl.CountRowHandler;
import com.netease.mail.toolbox.simpledao.impl.DdbConnectDB;
import com.netease.mail.toolbox.simpledao.impl.DdbDataSource;
import com.netease.mail.toolbox.simpledao.impl.ProxoolConnectDB;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * 示例：继承 BaseDAO，在 MariaDB 上做插入、批量插入、查询、计数、更新和事务（提交与回滚），
 * 分别通过普通 ConnectDB、ProxoolConnectDB 和 DdbConnectDB/DdbDataSource。
 * 数据库地址取系统属性 simpledao.url（默认本机 simpledao_example 库），用户 simpledao.user / simpledao.password。
 */
public class UserDAOExample extends BaseDAO {

    /**
     * Read once at class load; -D system properties override the defaults.
     * createDatabaseIfNotExist makes the MariaDB driver create the schema on first connect.
     */
    public static final String URL = System.getProperty("simpledao.url",
            "jdbc:mariadb://127.0.0.1:3306/simpledao_example?createDatabaseIfNotExist=true");
    public static final String USER = System.getProperty("simpledao.user", "root");
    public static final String PASSWORD = System.getProperty("simpledao.password", "");

    /**
     * Maps each row to its first column as a String; used by olderThan.
     */
    private static final RowHandler<String> NAME = new RowHandler<String>() {
        @Override
        public String processRow(ResultSet rs) throws SQLException {
            return rs.getString(1);
        }
    };

    public UserDAOExample(ConnectDB connectDB) throws SQLException {
        // Set before the statements below, which run through this ConnectDB.
        setConnectDB(connectDB);
        executeUpdate("CREATE TABLE IF NOT EXISTS t_user(id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(50), age INT, created DATETIME)");
        // Clears earlier rows so queries and counts reflect only this run; auto-increment ids keep
        // growing across runs because DELETE does not reset them.
        executeUpdate("DELETE FROM t_user");
    }

    public Object add(String name, Integer age) throws SQLException {
        // created comes from the JVM clock here, whereas addAll uses the database's NOW().
        return executeInsert("INSERT INTO t_user(name, age, created) VALUES (?, ?, ?)", new Object[] { name, age, new Date() });
    }

    public List<Object> addAll(List<Object[]> rows) throws SQLException {
        // Each Object[] fills the name and age placeholders in order; the returned list is printed
        // as the batch ids.
        return executeBatchInsert("INSERT INTO t_user(name, age, created) VALUES (?, ?, NOW())", rows);
    }

    public List<String> olderThan(int age) throws SQLException {
        // With alice 30, bob 20 and carol 40, age 25 gives [alice, carol] in id order.
        return executeQuery("SELECT name FROM t_user WHERE age > ? ORDER BY id", new Object[] { age }, NAME);
    }

    public int count() throws SQLException {
        return executeQueryCount("SELECT COUNT(*) FROM t_user");
    }

    public int birthday(String name) throws SQLException {
        // Returns the number of changed rows; every row with that name gets one year older.
        return executeUpdate("UPDATE t_user SET age = age + 1 WHERE name = ?", new Object[] { name });
    }

    /** 事务内改名并返回新名字的行数；fail 为 true 时在改名后抛出异常，整个事务回滚 */
    public Integer rename(final String from, final String to, final boolean fail) throws SQLException {
        return tranExecute(new TranHandler<Integer>() {
            @Override
            public Integer tranProcess() throws SQLException {
                // Runs inside the transaction, so when fail is true this update is rolled back
                // along with the rest.
                executeUpdate("UPDATE t_user SET name = ? WHERE name = ?", new Object[] { to, from });
                if (fail) {
                    throw new SQLException("rename of " + from + " refused");
                }
                // Counted inside the same handler, after the update.
                return findUniqueResult("SELECT COUNT(*) FROM t_user WHERE name = ?", new Object[] { to },
                        new CountRowHandler());
            }
        });
    }

    /**
     * Opens a new DriverManager connection on every call, with no pooling.
     */
    public static ConnectDB plain() {
        return new ConnectDB() {
            @Override
            public java.sql.Connection getConnection() throws SQLException {
                return DriverManager.getConnection(URL, USER, PASSWORD);
            }
        };
    }

    /**
     * Proxool pool aliased example and capped at 5 connections; the credentials travel in the info
     * properties.
     */
    public static ConnectDB proxool() {
        Properties info = new Properties();
        info.setProperty("user", USER);
        info.setProperty("password", PASSWORD);
        info.setProperty("proxool.maximum-connection-count", "5");
        ProxoolConnectDB connectDB = new ProxoolConnectDB();
        connectDB.setAlias("example");
        connectDB.setDriverClassName("org.mariadb.jdbc.Driver");
        connectDB.setUrl(URL);
        connectDB.setInfo(info);
        return connectDB;
    }

    /** DDB 的 url 必须带 ?logdir= ，MariaDB 驱动忽略该参数 */
    public static ConnectDB ddb() {
        final DdbConnectDB connectDB = new DdbConnectDB();
        connectDB.setDriverClassName("org.mariadb.jdbc.Driver");
        // Puts logdir=/tmp first in the query: the regex matches the first '?' or, if there is
        // none, the end of the string, so ...?createDatabaseIfNotExist=true becomes
        // ...?logdir=/tmp&createDatabaseIfNotExist=true, and a URL with no query gets
        // ?logdir=/tmp& appended.
        connectDB.setUrl(URL.replaceFirst("\\?|$", "?logdir=/tmp&"));
        connectDB.setUsername(USER);
        connectDB.setPassword(PASSWORD);
        final DdbDataSource dataSource = new DdbDataSource();
        dataSource.setConnectDB(connectDB);
        // Adapts DdbDataSource to the ConnectDB interface that BaseDAO takes.
        return new ConnectDB() {
            @Override
            public java.sql.Connection getConnection() throws SQLException {
                return dataSource.getConnection();
            }
        };
    }

    public static void main(String[] args) {
        try {
            // Exits with status 1 on SQLException; other exceptions propagate.
            run();
        } catch (SQLException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void run() throws SQLException {
        String[] names = { "plain", "proxool", "ddb" };
        // All three sources are built up front; each gets its own DAO, which recreates and clears
        // the table.
        ConnectDB[] connectDBs = { plain(), proxool(), ddb() };
        for (int i = 0; i < names.length; i++) {
            UserDAOExample dao = new UserDAOExample(connectDBs[i]);
            System.out.println("[" + names[i] + "] insert id: " + dao.add("alice", 30));
            List<Object[]> rows = new ArrayList<Object[]>();
            rows.add(new Object[] { "bob", 20 });
            rows.add(new Object[] { "carol", 40 });
            System.out.println("[" + names[i] + "] batch ids: " + dao.addAll(rows));
            // After the inserts this prints [alice, carol] and a count of 3.
            System.out.println("[" + names[i] + "] older than 25: " + dao.olderThan(25) + ", count: " + dao.count());
            // bob goes from 20 to 21, so the row count is 1.
            System.out.println("[" + names[i] + "] birthday rows: " + dao.birthday("bob"));
            // alice becomes dave, so one row is named dave.
            System.out.println("[" + names[i] + "] rename committed, rows named dave: " + dao.rename("alice", "dave", false));
            try {
                // bob is renamed to erin, then the handler throws and the whole transaction rolls
                // back.
                dao.rename("bob", "erin", true);
            } catch (SQLException e) {
                // If the rollback took effect bob keeps his name, and older than 20 gives [dave,
                // bob, carol] in id order.
                System.out.println("[" + names[i] + "] rename rolled back (" + e.getMessage() + "), older than 20: " + dao.olderThan(20));
            }
        }
    }
}
