/*
 * Declares storage of linked work records addressed by company, employee id and date. Besides
 * find, insert, update and delete, two status updates take the link outcome as separate values
 * rather than a domain object.
 */
package nts.uk.ctx.at.function.dom.link.evalue;

import java.util.List;
import java.util.Optional;

import nts.arc.time.GeneralDate;
import nts.arc.time.calendar.period.DatePeriod;

/**
 * Repository of e-value schedule link work records.
 */
public interface EvalueScheduleLinkWorkRecordRepository {

	Optional<EvalueScheduleLinkWorkRecord> find(String companyId, String sid, GeneralDate ymd);

	/** periodSetting is a ScheduleAcquisitionMethod value: period is used for a range, ymds otherwise. */
	List<EvalueScheduleLinkWorkRecord> findAll(String companyId, List<String> sids, int periodSetting,
			DatePeriod period, List<GeneralDate> ymds);

	void insert(EvalueScheduleLinkWorkRecord domain);

	void update(EvalueScheduleLinkWorkRecord domain);

	/**
	 * Carries the schedule ids and the original date and times as well as the status;
	 * updateStatusError carries only the operation category, status and error log.
	 */
	void updateStatusSuccess(String cid, String sid, GeneralDate ymd, String scheduleId,
			String individualScheduleId, GeneralDate originalYMD, int originalStartTime, int originalEndTime,
			int operationCategory, int linkStatus, String linkErrorLog);

	void updateStatusError(String cid, String sid, GeneralDate ymd, int operationCategory, int linkStatus,
			String linkErrorLog);

	void delete(String companyId, String employeeId, GeneralDate ymd);
}
