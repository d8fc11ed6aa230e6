/*
 * Loads APP_INFO rows (id, name, content) through a read-only session. Each row is mapped with
 * AppInfoMapper, and the caller receives a list it cannot modify.
 */
package com.galritia.xrsrv.persistence;

import java.util.Collections;
import java.util.List;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.Session;

@SuppressWarnings("all")
public final class AppInfoDao extends AbstractDao implements Dao, DbContext {
  public final List<AppInfo> getAppInfo() {
    StringBuilder sql = new StringBuilder();
    sql.append("SELECT ID ,NAME, CONTENT FROM APP_INFO "
      );
    Session session = getSessionFactory().newReadonlySession();
    List result = null;
    try {
      // The base SELECT is wrapped in an outer query with LIMIT 2000, so at most 2000 rows come
      // back and any beyond that are dropped without notice.
      result = session.query(sql.insert(0, "SELECT A.* FROM (\n").append(
        "\n) A  LIMIT  2000" 
      ).toString(), new AppInfoMapper(), new Parameter[0]);
    } finally {
      closeQuietly(session);
    }
    return Collections.unmodifiableList(result);
  }
}
