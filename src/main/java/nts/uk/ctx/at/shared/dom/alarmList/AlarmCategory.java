package nts.uk.ctx.at.shared.dom.alarmList;

/**
 * Category of an alarm check condition; the value is what the tables store.
 */
public enum AlarmCategory {
	/** 日次 */
	DAILY(0),
	/** 月次 */
	MONTHLY(1),
	/** 複数月 */
	MULTIPLE_MONTH(2),
	/** 4週4休 */
	SCHEDULE_4WEEK(3);

	public final int value;

	private AlarmCategory(int value) {
		this.value = value;
	}

	public static AlarmCategory valueOf(int value) {
		for (AlarmCategory category : values()) {
			if (category.value == value) {
				return category;
			}
		}
		throw new IllegalArgumentException("unknown alarm category: " + value);
	}
}
