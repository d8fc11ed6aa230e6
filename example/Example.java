/*
 * Connects to MariaDB using environment settings that fall back to local defaults, and wraps the
 * data source in one SessionFactory that both DAOs are given before any call. It then registers an
 * account, reads it back, tries one sign-in with the right password and one with a wrong one, and
 * writes and lists a dictionary entry, printing each result. A suffix taken from the clock keeps
 * the login name, mobile and user code apart from earlier runs.
 */
import java.util.Date;

import org.mariadb.jdbc.MariaDbDataSource;
import org.xx.armory.db.SessionFactory;

import com.galritia.xrsrv.persistence.AccUserReg;
import com.galritia.xrsrv.persistence.AccUserRegDao;
import com.galritia.xrsrv.persistence.MyDict;
import com.galritia.xrsrv.persistence.MyDictDao;

/**
 * The caller's part, as the back end's service layer plays it: a session factory over the local
 * MariaDB, handed to real DAOs. It registers an account, signs in with it and writes and lists a
 * dictionary entry. Connection settings: XRSRV_DB_URL, XRSRV_DB_USER, XRSRV_DB_PASSWORD.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        MariaDbDataSource dataSource = new MariaDbDataSource(setting("XRSRV_DB_URL", "jdbc:mariadb://localhost:3306/xrsrv"));
        dataSource.setUser(setting("XRSRV_DB_USER", "xrsrv"));
        dataSource.setPassword(setting("XRSRV_DB_PASSWORD", "xrsrv"));
        SessionFactory sessionFactory = new SessionFactory(dataSource);

        AccUserRegDao accounts = new AccUserRegDao();
        accounts.setSessionFactory(sessionFactory);
        // The suffix is the clock in milliseconds modulo 100000000, so it has at most eight digits
        // and is not zero-padded. For example, 1700000012345 gives "12345", which yields login
        // "demo12345" and mobile "13912345".
        String suffix = Long.toString(System.currentTimeMillis() % 100000000L);
        long written = accounts.createAccUserReg("demo" + suffix, "secret", 1L, "139" + suffix, "q?a", null, 0L,
                new Date(), "UC" + suffix, 0L);
        // Read straight after the insert, so the id belongs to the row just written.
        Long auId = accounts.getLastRowId(Long.class);
        System.out.println("registered demo" + suffix + ": " + written + " row, AU_ID " + auId);

        AccUserReg account = accounts.queryAccUserRegByAuId(auId);
        System.out.println("read back: login " + account.getLoginName() + ", mobile " + account.getMobile()
                + ", user code " + account.getUserCode() + ", registered " + account.getRegTime());
        // The login name is given in upper case here but registered in lower case. The name still
        // matches, because the account tests show login names compared without regard to case.
        System.out.println("sign in as DEMO" + suffix + " with the right password: AU_ID "
                + accounts.validate("DEMO" + suffix, "secret"));
        System.out.println("sign in with a wrong password: " + accounts.validate("demo" + suffix, "wrong"));

        MyDictDao dictionary = new MyDictDao();
        dictionary.setSessionFactory(sessionFactory);
        dictionary.createMyDict(9L, "demo" + suffix, "written by the example", 1L, "", new Date());
        // Other rows may already exist, so the listing is filtered on key1 to find the entry
        // written just above.
        for (MyDict entry : dictionary.getMyDict()) {
            if (entry.getKey1().equals("demo" + suffix)) {
                System.out.println("dictionary entry: category " + entry.getCategoryId() + ", " + entry.getKey1() + " = "
                        + entry.getValue() + ", enabled " + entry.getEnabled());
            }
        }
    }

    /**
     * An unset or empty variable both yield the default.
     */
    private static String setting(String name, String defaultValue) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
