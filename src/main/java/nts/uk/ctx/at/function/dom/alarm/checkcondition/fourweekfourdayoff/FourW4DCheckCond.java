package nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff;

/**
 * Who the 4-week 4-day-off check applies to.
 */
public enum FourW4DCheckCond {
	FOR_ALL_EMPLOYEES(0),
	FOR_FOUR_WEEK_WORKERS(1);

	public final int value;

	private FourW4DCheckCond(int value) {
		this.value = value;
	}

	public static FourW4DCheckCond valueOf(int value) {
		for (FourW4DCheckCond item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		throw new IllegalArgumentException("unknown 4-week check condition: " + value);
	}
}
