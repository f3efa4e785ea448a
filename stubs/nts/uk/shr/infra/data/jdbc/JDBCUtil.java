/*
 * Stand-in for the framework's JDBC helpers: a small working replacement with only the members
 * that this project calls.
 */
package nts.uk.shr.infra.data.jdbc;

public final class JDBCUtil {

	private JDBCUtil() {
	}

	/**
	 * Sets the common update-date column in the SET clause of an UPDATE. No placeholder is added,
	 * so the caller's parameter indexes stay as written.
	 */
	public static String toUpdateWithCommonField(String updateSql) {
		return updateSql.replaceFirst("(?i)\\bSET\\b", "SET UPD_DATE = CURRENT_TIMESTAMP,");
	}
}
