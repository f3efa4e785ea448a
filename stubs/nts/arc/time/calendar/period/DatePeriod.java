/*
 * Stand-in for the framework's date range: a small working replacement with only the members that
 * this project calls. Both ends are inclusive.
 */
package nts.arc.time.calendar.period;

import lombok.AllArgsConstructor;

import nts.arc.time.GeneralDate;

@AllArgsConstructor
public class DatePeriod {

	private final GeneralDate start;

	private final GeneralDate end;

	public GeneralDate start() {
		return this.start;
	}

	public GeneralDate end() {
		return this.end;
	}
}
