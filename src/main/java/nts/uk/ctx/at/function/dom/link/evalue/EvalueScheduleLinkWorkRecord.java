/*
 * Holds one employee's schedule for one day as linked with an external system. Instances come only
 * from createFromJavaType, because the all-args constructor is private. The factory wraps raw ids
 * and codes into value types and turns the int status into IntegrationStatus. It also turns each
 * nullable original value and the subject into an Optional.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

import nts.arc.time.GeneralDate;
import nts.uk.ctx.at.function.dom.link.CompanyId;

/**
 * Work schedule of one employee on one day, linked with e-value.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EvalueScheduleLinkWorkRecord {

	private final CompanyId companyId;

	private final PersonId personId;

	private final WorkTypeCode workTypeCode;

	private final WorkTimeCode workTimeCode;

	private final GeneralDate ymd;

	private final EmployeeId employeeId;

	private final EmployeeCode employeeCode;

	/** Attendance clock */
	private final int atdClock;

	/** Leave-work clock */
	private final int lvwClock;

	private final IntegrationStatus integrationStatus;

	/**
	 * Plain String, so unlike the subject it may hold null, as it does for a newly inserted record
	 * in main.
	 */
	private final String scheduleId;

	private final Optional<String> scheduleSubject;

	private final String individualScheduleId;

	private final Optional<Integer> originalScheduleAtdClock;

	private final Optional<Integer> originalScheduleLvwClock;

	private final Optional<GeneralDate> originalScheduleYMD;

	private final int operationCategory;

	private final String errorLog;

	private final String resultCode;

	private final String linkId;

	public static EvalueScheduleLinkWorkRecord createFromJavaType(String companyId, String personId,
			String workTypeCode, String workTimeCode, GeneralDate ymd, String employeeId, String employeeCode,
			int atdClock, int lvwClock, int integrationStatus, String scheduleId, String scheduleSubject,
			String individualScheduleId, Integer originalScheduleAtdClock, Integer originalScheduleLvwClock,
			GeneralDate originalScheduleYMD, int operationCategory, String errorLog, String resultCode,
			String linkId) {
		// IntegrationStatus.valueOf throws NoSuchElementException for an int other than 0, 1 or 2;
		// main's 0 becomes NOT_LINKED. scheduleId, individualScheduleId, errorLog, resultCode and
		// linkId are kept as given, null included. A null subject or original clock or date
		// becomes Optional.empty().
		return new EvalueScheduleLinkWorkRecord(new CompanyId(companyId), new PersonId(personId),
				new WorkTypeCode(workTypeCode), new WorkTimeCode(workTimeCode), ymd, new EmployeeId(employeeId),
				new EmployeeCode(employeeCode), atdClock, lvwClock, IntegrationStatus.valueOf(integrationStatus),
				scheduleId, Optional.ofNullable(scheduleSubject), individualScheduleId,
				Optional.ofNullable(originalScheduleAtdClock), Optional.ofNullable(originalScheduleLvwClock),
				Optional.ofNullable(originalScheduleYMD), operationCategory, errorLog, resultCode, linkId);
	}
}
