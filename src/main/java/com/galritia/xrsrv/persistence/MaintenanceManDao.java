/*
 * Stores maintenance workers in MAINTENANCE_MAN and reads them back, in some reads together with
 * the highest FS_FILE id whose OBJECT_ID equals the worker's MM_ID. Every method follows the same
 * pattern: it builds named parameters from the session factory, assembles SQL with #name#
 * placeholders, opens a new session, and closes it in a finally block. Writes use a normal session
 * and commit before closing; reads use a read-only session. The two list queries and the count
 * query add the same optional filters in the same order, so a caller can page through a list and
 * show a total that matches the same workers.
 */
package com.galritia.xrsrv.persistence;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xx.armory.db.AbstractDao;
import org.xx.armory.db.Conditions;
import org.xx.armory.db.Dao;
import org.xx.armory.db.DbContext;
import org.xx.armory.db.MatchType;
import org.xx.armory.db.Parameter;
import org.xx.armory.db.ParameterType;
import org.xx.armory.db.Session;

/**
 * Declares no fields, so each call depends only on its arguments and its own session.
 * getSessionFactory, closeQuietly and setLastRowId are inherited rather than defined here.
 */
public final class MaintenanceManDao extends AbstractDao implements Dao, DbContext {

    /**
     * Inserts one worker with all ten columns set from the arguments. MM_ID is not in the column
     * list, so its value comes from the database, and "mm_id" is passed to session.update as the
     * name of that key column.
     */
    public final long createWorkerInfo(String mmName,String mmNo,String mmLevel,String mmMobile,String mmIntro,Long enable,String creator,Date createTime,String updator,Date updateTime)  {
        Parameter paramMmName = getSessionFactory().newParameter("mm_name", ParameterType.STRING, mmName).build();
        Parameter paramMmNo = getSessionFactory().newParameter("mm_no", ParameterType.STRING, mmNo).build();
        Parameter paramMmLevel = getSessionFactory().newParameter("mm_level", ParameterType.STRING, mmLevel).build();
        Parameter paramMmMobile = getSessionFactory().newParameter("mm_mobile", ParameterType.STRING, mmMobile).build();
        Parameter paramMmIntro = getSessionFactory().newParameter("mm_intro", ParameterType.STRING, mmIntro).build();
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramCreator = getSessionFactory().newParameter("creator", ParameterType.STRING, creator).build();
        Parameter paramCreateTime = getSessionFactory().newParameter("create_time", ParameterType.DATETIME, createTime).build();
        Parameter paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
        Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();

        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO MAINTENANCE_MAN(MM_NAME,MM_NO,MM_LEVEL,MM_MOBILE,MM_INTRO,ENABLE,CREATOR,CREATE_TIME,UPDATOR,UPDATE_TIME)\n");
        sql.append("\t\t\t\t     VALUES( #mm_name#, #mm_no#, #mm_level#, #mm_mobile# , #mm_intro#, #enable#, #creator#, #create_time#,#updator#, #update_time#) ");

        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), "mm_id", new Parameter[]{paramMmName,paramMmNo,paramMmLevel,paramMmMobile,paramMmIntro,paramEnable,paramCreator,paramCreateTime,paramUpdator,paramUpdateTime});
            // Reads the generated key from this same session, so it has to run before the finally
            // block closes the session. After it runs, the inherited last-row id holds the new
            // worker's MM_ID for the caller.
            setLastRowId(session.getLastRowId(Object.class));
            session.commit();
        } finally {
            // Runs even when update or commit throws. In that case the session is closed without a
            // commit and the exception still reaches the caller.
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Changes only MM_NO for one MM_ID and leaves the update audit columns as they were. The
     * placeholders carry names, so the array lists paramMmId first even though #mm_no# comes first
     * in the SQL.
     */
    public final long updateWorkerInfoMmNo(Long mmId,String mmNo)  {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER, mmId).build();
        Parameter paramMmNo = getSessionFactory().newParameter("mm_no", ParameterType.STRING, mmNo).build();

        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE MAINTENANCE_MAN\n");
        sql.append("\t\t\t\t\t SET  \n");
        sql.append("\t\t\t\t\t \tMM_NO = #mm_no#\n");
        sql.append("\t\t\t\t\t WHERE MM_ID = #mm_id# ");

        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[]{paramMmId,paramMmNo});
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Overwrites name, level, mobile, intro, enable, updator and update time for one MM_ID. MM_NO,
     * CREATOR and CREATE_TIME are not in the SET list, so this method never changes the worker
     * number or the creation record; the number changes only through updateWorkerInfoMmNo.
     */
    public final long updateWorkerInfo(Long mmId,String mmName,String mmLevel,String mmMobile,String mmIntro,Long enable,String updator,Date updateTime)  {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER, mmId).build();
        Parameter paramMmName = getSessionFactory().newParameter("mm_name", ParameterType.STRING, mmName).build();
        Parameter paramMmLevel = getSessionFactory().newParameter("mm_level", ParameterType.STRING, mmLevel).build();
        Parameter paramMmMobile = getSessionFactory().newParameter("mm_mobile", ParameterType.STRING, mmMobile).build();
        Parameter paramMmIntro = getSessionFactory().newParameter("mm_intro", ParameterType.STRING, mmIntro).build();
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
        Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();

        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE MAINTENANCE_MAN\n");
        sql.append("\t\t\t\t\t SET  \n");
        sql.append("\t\t\t\t\t\tMM_NAME = #mm_name#,\n");
        sql.append("\t\t\t\t\t \tMM_LEVEL=#mm_level#, \n");
        sql.append("\t\t\t\t\t \tMM_MOBILE=#mm_mobile#, \n");
        sql.append("\t\t\t\t\t \tMM_INTRO=#mm_intro#, \n");
        sql.append("\t\t\t\t\t \tUPDATOR=#updator#,\n");
        sql.append("\t\t\t\t\t  \tUPDATE_TIME=#update_time#,\n");
        sql.append("\t\t\t\t\t  \tENABLE= #enable# \n");
        sql.append("\t\t\t\t\t WHERE MM_ID = #mm_id# ");

        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[]{paramMmId,paramMmName,paramMmLevel,paramMmMobile,paramMmIntro,paramEnable,paramUpdator,paramUpdateTime});
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Changes ENABLE only if it still holds oldEnable, which makes the status switch a
     * compare-and-set. For example, with a row at ENABLE 1, the call (enable 0, oldEnable 1)
     * updates it. A repeated identical call then finds ENABLE 0, matches no row, and writes
     * nothing.
     */
    public final long updateWorkerInfoStatus(Long mmId,Long enable,Long oldEnable,String updator,Date updateTime)  {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER, mmId).build();
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramOldEnable = getSessionFactory().newParameter("old_enable", ParameterType.INTEGER, oldEnable).build();

        Parameter paramUpdator = getSessionFactory().newParameter("updator", ParameterType.STRING, updator).build();
        Parameter paramUpdateTime = getSessionFactory().newParameter("update_time", ParameterType.DATETIME, updateTime).build();

        StringBuilder sql = new StringBuilder();
        sql.append("UPDATE MAINTENANCE_MAN\n");
        sql.append("\t\t\t\t\t SET  \n");
        sql.append("\t\t\t\t\t \tUPDATOR=#updator#,\n");
        sql.append("\t\t\t\t\t  \tUPDATE_TIME=#update_time#,\n");
        sql.append("\t\t\t\t\t  \tENABLE= #enable# \n");
        // The old_enable check is the only guard against two concurrent status changes overwriting
        // each other, so keep it in the WHERE clause.
        sql.append("\t\t\t\t\t WHERE MM_ID = #mm_id# AND ENABLE = #old_enable# ");

        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            result = session.update(sql.toString(), new Parameter[]{paramMmId,paramEnable,paramOldEnable,paramUpdator,paramUpdateTime});
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }
    
    /**
     * Applies the same optional filters as queryWorkerInfoList, but reports only whether a worker
     * has a file, through HAS_FILE and BgWorkerInfoMapper, not the file id itself.
     */
    public final List<BgWorkerInfo> queryWorkerInfoListForBg(Long enable,Date startTime,Date endTime,String searchKey,int startRowIndex,int maximumRows) {
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME,startTime).build();
        Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME,endTime).build();
        Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT MM.MM_ID,MM.MM_NAME,MM.MM_NO,MM.MM_LEVEL,MM.MM_MOBILE,MM.MM_INTRO,MM.ENABLE,\n");
        sql.append("\t\t\t\t\tMM.CREATOR,MM.CREATE_TIME,MM.UPDATOR,MM.UPDATE_TIME,\n");
        sql.append("\t\t\t\t\tCASE WHEN FF.FILE_ID IS NOT NULL THEN 1 ELSE 0 END HAS_FILE\n");
        sql.append("\t \t\t\t\t FROM MAINTENANCE_MAN  MM\n");
        // The LEFT JOIN reads one row per OBJECT_ID from FS_FILE, so each worker appears once, with
        // HAS_FILE 1 when it has files and 0 when it has none.
        sql.append("\t \t\t\t\t LEFT JOIN (SELECT OBJECT_ID, MAX(FILE_ID) FILE_ID FROM FS_FILE GROUP BY OBJECT_ID) FF ON FF.OBJECT_ID = MM.MM_ID\n");
        // The always-true "1 = 1" lets the optional block below be appended behind a plain "and"
        // without checking whether any condition already follows WHERE.
        sql.append("\t\t\t\t\t WHERE 1 = 1 ");
        
        // The flag turns true once the first filter is written, and each later filter then starts
        // with "AND". For example, with enable and searchKey set and no times, the SQL ends "WHERE
        // 1 = 1 and MM.ENABLE = #enable# AND (MM.MM_NAME LIKE ... OR MM.MM_MOBILE LIKE ...)".
        boolean dynamicBlockFlag = false;
        StringBuilder dynamicBlockSql = new StringBuilder();
        // A filter is added only when its parameter passes Conditions.isNotEmpty. The parameter
        // for a skipped filter is still passed to the session, but the SQL then has no placeholder
        // for it.
        if (Conditions.isNotEmpty(paramEnable)) {
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.ENABLE = #enable# " : "MM.ENABLE = #enable# ");
            dynamicBlockFlag = true;
        }

        // Both time bounds are inclusive and independent. Giving only startTime leaves the range
        // open at the end, and giving only endTime leaves it open at the start.
        if (Conditions.isNotEmpty(paramStartTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.CREATE_TIME >= #start_time# " : "MM.CREATE_TIME >= #start_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramEndTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.CREATE_TIME <= #end_time# " : "MM.CREATE_TIME <= #end_time# ");
            dynamicBlockFlag = true;
        }
        // The search parameter is built with MatchType.CONTAINS, and the same #search_key# is used
        // for both name and mobile. A worker therefore matches when either column matches the key.
        if (Conditions.isNotEmpty(paramSearchKey)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND (MM.MM_NAME LIKE #search_key# OR MM.MM_MOBILE LIKE #search_key#) " : "(MM.MM_NAME LIKE #search_key# OR MM.MM_MOBILE LIKE #search_key#) ");
            dynamicBlockFlag = true;
        }
        
        if (dynamicBlockFlag) {
            sql.append("and ");
            sql.append(dynamicBlockSql.toString());
        }

        // The ORDER BY sits inside the subquery that is wrapped below, before the LIMIT. As a
        // result, the 2000 rows kept are those with the highest MM_ID values, newest ids first.
        sql.append("ORDER BY MM.MM_ID DESC ");

        // This is a read-only session with no commit, because the method only reads.
        Session session = getSessionFactory().newReadonlySession();
        List<BgWorkerInfo> result = null;
        try {
            // Wraps the whole statement, ORDER BY included, as "SELECT A.* FROM (... LIMIT 2000)
            // A". Paging by startRowIndex and maximumRows can therefore never reach past the
            // 2000th row, while queryWorkerInfoListCount has no such cap.
            result = session.query(sql.insert(0,"SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new BgWorkerInfoMapper(), startRowIndex, maximumRows, new Parameter[]{paramEnable,paramStartTime,paramEndTime,paramSearchKey});
        } finally {
            closeQuietly(session);
        }
        // Returns a view that callers cannot modify. Any change to a worker has to go through the
        // update methods.
        return Collections.unmodifiableList(result);
    }

    /**
     * Uses the same filters, ordering and 2000-row wrapper as queryWorkerInfoListForBg, but maps
     * the row with WorkerInfoAndFileIdMapper so callers receive the file id itself.
     */
    public final List<WorkerInfoAndFileId> queryWorkerInfoList(Long enable,Date startTime,Date endTime,String searchKey,int startRowIndex,int maximumRows) {
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME,startTime).build();
        Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME,endTime).build();
        Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT MM.MM_ID,MM.MM_NAME,MM.MM_NO,MM.MM_LEVEL,MM.MM_MOBILE,MM.MM_INTRO,MM.ENABLE,\n");
        // FILE_ID comes from a LEFT JOIN. It is null for workers without a file, and the highest
        // FILE_ID for a worker with several.
        sql.append("\t\t\t\t\tMM.CREATOR,MM.CREATE_TIME,MM.UPDATOR,MM.UPDATE_TIME,FF.FILE_ID\n");
        sql.append("\t \t\t\t\t FROM MAINTENANCE_MAN MM\n");
        sql.append("\t \t\t\t\t  LEFT JOIN (SELECT OBJECT_ID, MAX(FILE_ID) FILE_ID FROM FS_FILE GROUP BY OBJECT_ID) FF ON FF.OBJECT_ID = MM.MM_ID\n");
        sql.append("\t\t\t\t\t WHERE 1 = 1 ");

        boolean dynamicBlockFlag = false;
        StringBuilder dynamicBlockSql = new StringBuilder();
        if (Conditions.isNotEmpty(paramEnable)) {
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.ENABLE = #enable# " : "MM.ENABLE = #enable# ");
            dynamicBlockFlag = true;
        }

        if (Conditions.isNotEmpty(paramStartTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.CREATE_TIME >= #start_time# " : "MM.CREATE_TIME >= #start_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramEndTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND MM.CREATE_TIME <= #end_time# " : "MM.CREATE_TIME <= #end_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramSearchKey)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND (MM.MM_NAME LIKE #search_key# OR MM.MM_MOBILE LIKE #search_key#) " : "(MM.MM_NAME LIKE #search_key# OR MM.MM_MOBILE LIKE #search_key#) ");
            dynamicBlockFlag = true;
        }

        if (dynamicBlockFlag) {
            sql.append("and ");
            sql.append(dynamicBlockSql.toString());
        }

        sql.append("ORDER BY MM.MM_ID DESC ");

        Session session = getSessionFactory().newReadonlySession();
        List<WorkerInfoAndFileId> result = null;
        try {
            // startRowIndex and maximumRows are applied to the wrapped result, which holds at most
            // 2000 rows. Any page that starts beyond the 2000th row comes back empty, even when
            // the count query reports more workers.
            result = session.query(sql.insert(0,"SELECT A.* FROM (\n").append("LIMIT  2000\n) A").toString(), new WorkerInfoAndFileIdMapper(), startRowIndex, maximumRows, new Parameter[]{paramEnable,paramStartTime,paramEndTime,paramSearchKey});
        } finally {
            closeQuietly(session);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Counts the workers that match the filters used by both list queries. The column names have
     * no MM alias here because no join is made. No ORDER BY is needed, since only the total is
     * returned.
     */
    public final Long queryWorkerInfoListCount(Long enable,Date startTime,Date endTime,String searchKey) {
        Parameter paramEnable = getSessionFactory().newParameter("enable", ParameterType.INTEGER,enable).build();
        Parameter paramStartTime = getSessionFactory().newParameter("start_time", ParameterType.DATETIME,startTime).build();
        Parameter paramEndTime = getSessionFactory().newParameter("end_time", ParameterType.DATETIME,endTime).build();
        Parameter paramSearchKey = getSessionFactory().newParameter("search_key", ParameterType.STRING, searchKey).setMatch(MatchType.CONTAINS).build();

        StringBuilder sql = new StringBuilder();
        // This count has no FS_FILE join, so it counts workers, as many as the list queries list.
        sql.append("SELECT count(1)\n");
        sql.append("\t\t\t\t\t FROM MAINTENANCE_MAN \n");
        sql.append("\t\t\t\t\t WHERE 1 = 1 ");

        boolean dynamicBlockFlag = false;
        StringBuilder dynamicBlockSql = new StringBuilder();
        if (Conditions.isNotEmpty(paramEnable)) {
            dynamicBlockSql.append(dynamicBlockFlag? "AND ENABLE = #enable# " : "ENABLE = #enable# ");
            dynamicBlockFlag = true;
        }

        if (Conditions.isNotEmpty(paramStartTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND CREATE_TIME >= #start_time# " : "CREATE_TIME >= #start_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramEndTime)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND CREATE_TIME <= #end_time# " : "CREATE_TIME <= #end_time# ");
            dynamicBlockFlag = true;
        }
        if (Conditions.isNotEmpty(paramSearchKey)){
            dynamicBlockSql.append(dynamicBlockFlag? "AND (MM_NAME LIKE #search_key# OR MM_MOBILE LIKE #search_key#) " : "(MM_NAME LIKE #search_key# OR MM_MOBILE LIKE #search_key#) ");
            dynamicBlockFlag = true;
        }

        if (dynamicBlockFlag) {
            sql.append("and ");
            sql.append(dynamicBlockSql.toString());
        }

        Session session = getSessionFactory().newReadonlySession();
        Long result = null;
        try {
            // queryScalar reads the single count(1) value as a Long.
            result = session.queryScalar(Long.class, sql.toString(), new Parameter[]{paramEnable,paramStartTime,paramEndTime,paramSearchKey});
        } finally {
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Answers whether any worker already has the given MM_NO. The EXISTS test yields 1 or 0, and
     * queryScalar reads it as a Boolean.
     */
    public final Boolean existWorkerInfoOfMmNo(String mmNo){
        Parameter paramMmNo = getSessionFactory().newParameter("mm_no", ParameterType.STRING,mmNo).build();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT CASE WHEN EXISTS (SELECT MM_ID\n");
        sql.append("\t\t\t\t\t FROM MAINTENANCE_MAN \n");
        sql.append("\t\t\t\t\t WHERE MM_NO = #mm_no#) THEN 1\n");
        sql.append("\t\t\t\t\t ELSE 0 END\n");
        // Selecting from DUAL turns the CASE expression into a one-row result, so exactly one
        // value comes back whether or not a worker matches.
        sql.append("\t\t\t\t\t FROM DUAL ");

        Session session = getSessionFactory().newReadonlySession();
        Boolean result = null;
        try {
            result = session.queryScalar(Boolean.class, sql.toString(), new Parameter[]{paramMmNo});
        } finally {
            closeQuietly(session);
        }
        return result;
    }


    /**
     * Loads one worker by id with a linked FILE_ID, the highest when several files share this
     * object id.
     */
    public final WorkerInfoAndFileId queryWorkerInfo(Long mmId) {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER,mmId).build();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT MM.MM_ID,MM.MM_NAME,MM.MM_NO,MM.MM_LEVEL,MM.MM_MOBILE,MM.MM_INTRO,MM.ENABLE,\n");
        sql.append("\t\t\t\t\tMM.CREATOR,MM.CREATE_TIME,MM.UPDATOR,MM.UPDATE_TIME,\n");
        sql.append("\t\t\t\t\tFF.FILE_ID\n");
        sql.append("\t \t\t\t\t FROM MAINTENANCE_MAN  MM\n");
        sql.append("\t \t\t\t\t LEFT JOIN (SELECT OBJECT_ID, MAX(FILE_ID) FILE_ID FROM FS_FILE GROUP BY OBJECT_ID) FF ON FF.OBJECT_ID = MM.MM_ID\n");
        sql.append("\t\t\t\t\t WHERE MM.MM_ID = #mm_id# ");

        Session session = getSessionFactory().newReadonlySession();
        WorkerInfoAndFileId result = null;
        try {
            // FF has one row per OBJECT_ID, so the join adds no duplicate worker rows. A worker
            // without files still comes back, with FILE_ID null.
            result = session.queryRow(sql.toString(), new WorkerInfoAndFileIdMapper(), new Parameter[]{paramMmId});
        } finally {
            closeQuietly(session);
        }
        return result;
    }
    
    /**
     * Loads the FS_FILE row with the highest FILE_ID among the files whose OBJECT_ID equals mmId,
     * which is the same file id that queryWorkerInfo and queryWorkerInfoList report.
     */
    public final FileInfo queryFileInfoWithMaxMmId(Long mmId) {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER,mmId).build();

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT FILE_ID,FILE_TYPE,OBJECT_ID,NAME,LAST_WRITE_TIME,DESCRIPTION,SUMMARY,ATTRS,PARENT_ID,DELETED\n");
        sql.append("\t\t\t\t\t FROM FS_FILE FF\n");
        // When no file has this OBJECT_ID, the subquery yields NULL. FILE_ID = NULL matches
        // nothing, so the query returns no row.
        sql.append("\t\t\t\t\t WHERE FF.FILE_ID = (SELECT MAX(FILE_ID) FROM FS_FILE WHERE OBJECT_ID = #mm_id#) ");

        Session session = getSessionFactory().newReadonlySession();
        FileInfo result = null;
        try {
            result = session.queryRow(sql.toString(), new FileInfoMapper(), new Parameter[]{paramMmId});
        } finally {
            closeQuietly(session);
        }
        return result;
    }

    /**
     * Deletes only the MAINTENANCE_MAN row. FS_FILE rows whose OBJECT_ID equals mmId are not
     * touched by this statement.
     */
    public final  long deleteWorkerInfo(Long mmId)  {
        Parameter paramMmId = getSessionFactory().newParameter("mm_id", ParameterType.INTEGER,mmId).build();

        StringBuilder sql = new StringBuilder();
        sql.append("DELETE \n");
        sql.append("\t\t\t\t\t FROM MAINTENANCE_MAN\n");
        sql.append("\t\t\t\t\t WHERE MM_ID = #mm_id# ");

        Session session = getSessionFactory().newSession();
        long result = 0L;
        try {
            // Runs inside a normal session and is committed before the finally block closes it,
            // like the other writes in this class.
            result = session.update(sql.toString(), new Parameter[]{paramMmId});
            session.commit();
        } finally {
            closeQuietly(session);
        }
        return result;
    }

}
