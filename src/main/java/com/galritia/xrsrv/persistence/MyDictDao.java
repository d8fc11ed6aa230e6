/*
 * Reads and writes rows of the my_dict table through sessions from the inherited session factory.
 * getMyDict opens a read-only session, runs a capped SELECT and turns each row into a MyDict with
 * MyDictMapper, which reads columns by their position in that SELECT. createMyDict and
 * updateMyDict build named parameters, run one statement on a writable session and commit it.
 * Every method closes its session in a finally block, and no state is kept between calls.
 */
package com.galritia.xrsrv.persistence;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

public final class MyDictDao extends AbstractDao implements Dao, DbContext {

    /**
     * The list is returned read-only. If session.query throws, the session is still closed and the
     * exception passes out. The query has no ORDER BY, so the database decides which rows fall
     * within the cap.
     */
    public final List<MyDict> getMyDict() {
        StringBuilder sql = new StringBuilder();
        // This column order fixes the indexes MyDictMapper reads, from category_id at 0 to
        // last_write_time at 5.
        sql.append("SELECT category_id ,key1, value,enabled, parent_key, last_write_time FROM my_dict ");
        Session session = getSessionFactory().newReadonlySession();
        List result = null;
        try {
            // Wrap the query so that at most 2000 rows are returned.
            result = session.query(
                    sql.insert(0, "SELECT A.* FROM (\n").append("\n) A  LIMIT  2000").toString(),
                    new MyDictMapper(), new Parameter[0]);
        } finally {
            closeQuietly(session);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Each #name# placeholder in the INSERT has a parameter built under the same name. The commit
     * runs only if session.update returns without throwing, and its return value goes straight to
     * the caller.
     */
    public final long createMyDict(Long categoryId, String key1, String value, Long enabled, String parentKey, Date lastWriteTime) {
        Parameter paramCategoryId = getSessionFactory().newParameter("category_id", ParameterType.INTEGER, categoryId).build();
        Parameter paramKey1 = getSessionFactory().newParameter("key1", ParameterType.STRING, key1).build();
        Parameter paramValue = getSessionFactory().newParameter("value", ParameterType.STRING, value).build();
        Parameter paramEnabled = getSessionFactory().newParameter("enabled", ParameterType.INTEGER, enabled).build();
        Parameter paramParentKey = getSessionFactory().newParameter("parent_key", ParameterType.STRING, parentKey).build();
        Parameter paramLastWriteTime = getSessionFactory().newParameter("last_write_time", ParameterType.DATETIME, lastWriteTime).build();
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO my_dict (category_id ,key1, value,enabled, parent_key, last_write_time)\n");
        sql.append("\t\t             VALUES(#category_id#, #key1#, #value#, #enabled#, #parent_key#, #last_write_time#) ");
        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[] { paramCategoryId, paramKey1, paramValue, paramEnabled, paramParentKey, paramLastWriteTime });
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Sets enabled on rows matching both category_id and key1. The parameter array lists enabled
     * last, although it comes first in the SQL text. The starting 0 is never returned, because a
     * failing update throws before the return.
     */
    public final long updateMyDict(Long categoryId, String key1, Long enabled) {
        Parameter paramCategoryId = getSessionFactory().newParameter("category_id", ParameterType.INTEGER, categoryId).build();
        Parameter paramKey1 = getSessionFactory().newParameter("key1", ParameterType.STRING, key1).build();
        Parameter paramEnabled = getSessionFactory().newParameter("enabled", ParameterType.INTEGER, enabled).build();
        StringBuilder sql = new StringBuilder();
        sql.append("update my_dict \n");
        sql.append("\t\t\t\t\t\tset enabled = #enabled#\n");
        sql.append("\t\t\t\t\t\twhere category_id = #category_id#\n");
        sql.append("\t\t\t\t\t\tand key1 = #key1# ");
        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[] { paramCategoryId, paramKey1, paramEnabled });
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }
}
