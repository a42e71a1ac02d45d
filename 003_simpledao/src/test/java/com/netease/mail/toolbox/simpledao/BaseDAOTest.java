/*
 * Runs one DAO scenario against each of the three ConnectDB setups from UserDAOExample. The
 * Parameterized runner builds one test instance per setup. The scenario inserts, queries, updates
 * and checks that a failing transaction rolls back. The count of 3 assumes the table holds no
 * users when each run starts.
 */
package com.netease.mail.toolbox.simpledao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.netease.mail.toolbox.simpledao.example.UserDAOExample;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

@RunWith(Parameterized.class)
public class BaseDAOTest {

    /**
     * The "{0}" pattern labels each run plain, proxool or ddb.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> connectDBs() {
        return Arrays.asList(new Object[][] { { "plain", UserDAOExample.plain() }, { "proxool", UserDAOExample.proxool() },
                { "ddb", UserDAOExample.ddb() } });
    }

    private final ConnectDB connectDB;

    public BaseDAOTest(String name, ConnectDB connectDB) {
        this.connectDB = connectDB;
    }

    @Test
    public void insertQueryUpdateAndTransactions() throws SQLException {
        UserDAOExample dao = new UserDAOExample(connectDB);
        assertNotNull(dao.add("alice", 30));
        assertEquals(2, dao.addAll(Arrays.asList(new Object[] { "bob", 20 }, new Object[] { "carol", 40 })).size());
        // olderThan is strict: at 25 it leaves out bob (20). After birthday raises bob to 21,
        // olderThan(20) includes him.
        assertEquals(Arrays.asList("alice", "carol"), dao.olderThan(25));
        assertEquals(3, dao.count());
        assertEquals(1, dao.birthday("bob"));
        assertEquals(Arrays.asList("alice", "bob", "carol"), dao.olderThan(20));
        // A rename outside a transaction returns the updated row count, here 1.
        assertEquals(Integer.valueOf(1), dao.rename("alice", "dave", false));
        try {
            // A rename inside a transaction must throw. The list checked in the catch still has
            // bob, while the earlier rename to dave stays.
            dao.rename("bob", "erin", true);
            fail("the transaction must throw");
        } catch (SQLException e) {
            assertEquals(Arrays.asList("dave", "bob", "carol"), dao.olderThan(20));
        }
    }
}
