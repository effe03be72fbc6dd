/*
 * Checks once whether java.sql.Date can be loaded, and exposes the SQL date, time and timestamp
 * factories only if it can, otherwise null.
 */
package app.ralteza;

public abstract class SqlTypeFactories {
    public static final boolean sqlAvailable;
    
    
    static {
        // Static initialisers run in text order, so this block sets sqlAvailable before the
        // factory fields below read it.
        boolean tmpSqlAvailable;
        try {
            Class.forName("java.sql.Date");
            tmpSqlAvailable = true;
        } catch (ClassNotFoundException classNotFound) {
            tmpSqlAvailable = false;
        }

        sqlAvailable = tmpSqlAvailable;
    }

    public static TypeAdapterFactoryImpl dateFactory = sqlAvailable ? SqlTypeAdapter.DATE_FACTORY : null;

    public static TypeAdapterFactoryImpl timeFactory = sqlAvailable ? SqlTypeAdapter.TIME_FACTORY : null;

    public static TypeAdapterFactoryImpl timestampFactory = sqlAvailable ? SqlTypeAdapter.TIMESTAMP_FACTORY : null;
}
