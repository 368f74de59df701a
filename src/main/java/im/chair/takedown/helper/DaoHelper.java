/*
 * Opens the app's single SQLite database file through ORMLite, creates the table for the given row
 * class when the file is first made, and inserts, updates and queries rows of that class. Each
 * instance is bound to the one class passed to its constructor, and every store call goes through
 * getDao for that class. SQL errors are rethrown wrapped in a RuntimeException, so callers never
 * handle a checked exception.
 */
package im.chair.takedown.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import im.chair.takedown.AppConfig;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Stores the rows of one table class in the database that AppConfig.Database names.
 *
 * @param <T> the table class
 */
public class DaoHelper<T> extends OrmLiteSqliteOpenHelper {

    private Class<T> tableClass;

    public DaoHelper(Context context, Class<T> tableClass) {
        super(context, AppConfig.Database.FILENAME, null, AppConfig.Database.VERSION);
        this.tableClass = tableClass;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // This runs only when the database file is new, so only the class of the helper that
            // first opens the file gets a table here.
            TableUtils.createTable(connectionSource, tableClass);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Left empty: raising the version in AppConfig.Database calls this method but changes no
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public void create(T row) {
        try {
            getTableDao().create(row);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public void update(T row) {
        try {
            getTableDao().update(row);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return the rows with this status, the newest first
     */
    public ArrayList<T> findAllByStatus(String status) {
        try {
            // Rows are sorted by descending generated id, so the row stored last comes first; for
            // example, ids 1 and 2 with status "star" come back as 2, then 1.
            return new ArrayList<>(getTableDao().queryBuilder()
                    .orderBy("id", false)
                    .where().eq("status", status)
                    .query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private Dao<T, ?> getTableDao() throws SQLException {
        return getDao(tableClass);
    }
}
