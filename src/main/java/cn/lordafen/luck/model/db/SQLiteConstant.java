/*
 * Each table constant pairs a database file name with a table name, while SQL_VERSION carries only
 * an integer version. The two constructors fill separate fields, so table constants report version
 * 0 and SQL_VERSION returns null from getMyDatabase and getMyTable.
 */
package cn.lordafen.luck.model.db;

public enum SQLiteConstant {

    SQL_VERSION(1),
    LUCK_TURN_TABLE("luck.sqlite", "luck_turntable"),
    LUCK_TURN_TABLE_OPTION("luck.sqlite", "luck_turntable_option"),
    LUCK_LOTTERY("luck.sqlite", "luck_lottery"),
    LUCK_LOTTERY_PRIZE("luck.sqlite", "luck_lottery_prize"),
    LUCK_LOTTERY_PEOPLE("luck.sqlite", "luck_lottery_people"),
    LUCK_LOTTERY_RESULT("luck.sqlite", "luck_lottery_result");

    private String myDatabase;
    private String myTable;
    private int version;

    SQLiteConstant(String myDatabase, String myTable) {
        this.myDatabase = myDatabase;
        this.myTable = myTable;
    }

    SQLiteConstant(int version) {
        this.version = version;
    }

    public String getMyDatabase() {
        return myDatabase;
    }

    public String getMyTable() {
        return myTable;
    }

    public int getVersion() {
        return version;
    }
}
