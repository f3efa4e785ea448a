/*
 * Runs a standalone round trip through four JPA repositories without an application container.
 * entityManager builds one EntityManagerFactory on first use, and main uses a single EntityManager
 * for everything. Each repository is handed that EntityManager, and every write or read goes
 * through call or run. Those wrap the work in its own transaction and clear the persistence
 * context afterwards. main saves one record per repository, reads it back by its key and prints
 * chosen fields, so the reads cannot be served from instances still managed after the write.
 */
package example;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import nts.arc.time.GeneralDate;
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionByCategory;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionCode;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionName;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckTargetCondition;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.daily.ConExtractedDaily;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.daily.DailyAlarmCondition;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueScheduleLinkWorkRecord;
import nts.uk.ctx.at.function.dom.link.lastruntime.ApiLinkLastRunTime;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderImportType;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkExportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkImportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderOutputType;
import nts.uk.ctx.at.function.infra.repository.alarm.checkcondition.JpaAlarmCheckConditionByCategoryRepository;
import nts.uk.ctx.at.function.infra.repository.link.evalue.JpaEvalueScheduleLinkWorkRecordRepository;
import nts.uk.ctx.at.function.infra.repository.link.lastruntime.JpaApiLinkLastRunTimeRepository;
import nts.uk.ctx.at.function.infra.repository.link.sensethunder.JpaSenseThunderBasicInforSettingRepository;
import nts.uk.ctx.at.shared.dom.alarmList.AlarmCategory;

/**
 * Does the container's part for the repositories: creates the EntityManagerFactory from the
 * persistence unit, hands an EntityManager to the repositories and runs each call in a transaction.
 */
public final class Example {

	/**
	 * Null until the first entityManager call creates it; every later call reuses it, and only the
	 * synchronized method reads or writes it.
	 */
	private static EntityManagerFactory factory;

	private Example() {
	}

	/** An EntityManager of the persistence unit "function", on the in-memory database. */
	public static synchronized EntityManager entityManager() {
		// The synchronized method keeps two threads from both seeing null and building a second
		// factory.
		if (factory == null) {
			factory = Persistence.createEntityManagerFactory("function");
		}
		// Each call hands out a new EntityManager from the one factory. Code that must share a
		// persistence context and transaction therefore has to pass one instance around, as main
		// does.
		return factory.createEntityManager();
	}

	/**
	 * Runs one call in its own transaction and clears the persistence context after it, as a
	 * transaction-scoped context of a container would end.
	 */
	public static <T> T call(EntityManager em, Supplier<T> call) {
		// Uses the EntityManager's resource-local transaction. begin throws IllegalStateException
		// if one is already active, so call must not be nested on the same EntityManager.
		em.getTransaction().begin();
		try {
			T result = call.get();
			em.getTransaction().commit();
			return result;
		} finally {
			// Still active only when the supplier threw before commit. Rolling back undoes that
			// work and ends the transaction, so the next call can begin one; the exception still
			// reaches the caller.
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			// Detaches everything the call loaded or saved. A later find through the same
			// EntityManager then reads the rows from the database instead of returning instances
			// left over from the write.
			em.clear();
		}
	}

	/**
	 * Adapts work without a result to call by returning null, so it gets the same transaction and
	 * clearing.
	 */
	public static void run(EntityManager em, Runnable call) {
		call(em, () -> {
			call.run();
			return null;
		});
	}

	/** Saves and reads back a record through each repository, printing what came back. */
	public static void main(String[] args) {
		// This single EntityManager goes to every repository below and to every call and run, so
		// each repository's work joins the transaction begun on it.
		EntityManager em = entityManager();

		JpaAlarmCheckConditionByCategoryRepository alarmRepository = new JpaAlarmCheckConditionByCategoryRepository();
		alarmRepository.setEntityManager(em);
		// DAILY goes with a DailyAlarmCondition because the entity mapping casts the extraction
		// condition by category. The six trailing empty lists give no 36 agreement or link rows.
		run(em, () -> alarmRepository.add(new AlarmCheckConditionByCategory("C0001", AlarmCategory.DAILY,
				new AlarmCheckConditionCode("001"), new AlarmCheckConditionName("Daily errors"), List.of("role-1"),
				new AlarmCheckTargetCondition("target-1", false, false, true, false, List.of(), List.of(),
						List.of("EMP01"), List.of()),
				new DailyAlarmCondition("daily-1", ConExtractedDaily.ALL, true, List.of("S001", "S002"),
						List.of("record-1")),
				List.of(), List.of(), List.of(), List.of(), List.of(), List.of())));
		// The category is passed as its int value. get throws NoSuchElementException if no row was
		// stored under this key.
		AlarmCheckConditionByCategory condition = call(em,
				() -> alarmRepository.find("C0001", AlarmCategory.DAILY.value, "001")).get();
		// The cast holds because the entity mapping builds a DailyAlarmCondition for a DAILY row.
		DailyAlarmCondition daily = (DailyAlarmCondition) condition.getExtractionCondition();
		System.out.println("alarm check condition: " + condition.getCategory() + " " + condition.getCode() + " "
				+ condition.getName() + ", roles " + condition.getListRoleId() + ", employments "
				+ condition.getExtractTargetCondition().getLstEmploymentCode() + ", error codes "
				+ daily.getErrorAlarmCode());

		JpaEvalueScheduleLinkWorkRecordRepository workRecordRepository = new JpaEvalueScheduleLinkWorkRecordRepository();
		workRecordRepository.setEntityManager(em);
		// The same date serves as the record's day, its lookup key and the original schedule date
		// in the status update.
		GeneralDate day = GeneralDate.of(LocalDate.of(2026, 4, 1));
		// Status 0 becomes IntegrationStatus.NOT_LINKED. The null schedule id stays null, and the
		// null optional inputs become empty Optionals.
		run(em, () -> workRecordRepository.insert(EvalueScheduleLinkWorkRecord.createFromJavaType("C0001",
				"person-1", "001", "101", day, "employee-1", "E0001", 540, 1080, 0, null, "Office", null, null, null,
				null, 0, null, null, null)));
		// The insert has already committed in its own transaction before this update runs against
		// the same company, employee and date.
		run(em, () -> workRecordRepository.updateStatusSuccess("C0001", "employee-1", day, "schedule-1",
				"personal-1", day, 540, 1080, 1, 1, null));
		EvalueScheduleLinkWorkRecord workRecord = call(em,
				() -> workRecordRepository.find("C0001", "employee-1", day)).get();
		System.out.println("e-value work record: " + workRecord.getEmployeeCode() + " " + workRecord.getYmd() + " "
				+ workRecord.getAtdClock() + "-" + workRecord.getLvwClock() + ", subject "
				+ workRecord.getScheduleSubject().orElse(null) + ", status " + workRecord.getIntegrationStatus()
				+ ", schedule " + workRecord.getScheduleId());

		JpaApiLinkLastRunTimeRepository lastRunTimeRepository = new JpaApiLinkLastRunTimeRepository();
		lastRunTimeRepository.setEntityManager(em);
		// The time is given as a date-time and read back below by company and execution item code.
		run(em, () -> lastRunTimeRepository.insert(ApiLinkLastRunTime.createFromJavaType("C0001", "01",
				GeneralDateTime.of(LocalDateTime.of(2026, 4, 1, 9, 30)))));
		ApiLinkLastRunTime lastRunTime = call(em, () -> lastRunTimeRepository.getApiLinkLastRunTime("C0001", "01"))
				.get();
		System.out.println("API link last run time: " + lastRunTime.getExecItemCode() + " "
				+ lastRunTime.getImpLastCreateTime());

		JpaSenseThunderBasicInforSettingRepository senseThunderRepository = new JpaSenseThunderBasicInforSettingRepository();
		senseThunderRepository.setEntityManager(em);
		// The output type goes in as JOIN_DATE's int and the factory converts it back. The mail
		// setting carries a sender plus one BCC and one CC address.
		run(em, () -> senseThunderRepository.insertExportSenseThunder(SenseThunderLinkExportSet.createFromJavaType(
				"C0001", "01", "ST", true, SenseThunderOutputType.JOIN_DATE.value, false, true, 0, null,
				GeneralDate.of(LocalDate.of(2026, 4, 1)), ApiLinkMailSetting.createFromJavaType("Export done",
						"The export has run.", "reply@example.com", "sender@example.com",
						List.of("bcc@example.com"), List.of("cc@example.com")))));
		SenseThunderLinkExportSet exportSet = call(em,
				() -> senseThunderRepository.getSenseThunderLinkExportSet("C0001", "01")).get();
		// getSenderMail is an Optional; get succeeds here only because a sender was given when
		// saving.
		System.out.println("sense-thunder export setting: " + exportSet.getImportmOutPutType() + " from "
				+ exportSet.getExpEntryDateStart() + ", sender "
				+ exportSet.getSenseThunderEmailSetting().getSenderMail().get() + ", CC "
				+ exportSet.getSenseThunderEmailSetting().getSentCCEmail() + ", BCC "
				+ exportSet.getSenseThunderEmailSetting().getSentBCCEmail());

		// All-null mail strings and empty lists give a mail setting with every part absent.
		run(em, () -> senseThunderRepository.insertImportSenseThunder(SenseThunderLinkImportSet
				.createFromJavaTypeTemp("C0002", "02", "ST", false, false, SenseThunderImportType.PRE_LASTTIME.value,
						false, 0, null, null, 30, ApiLinkMailSetting.createFromJavaType(null, null, null, null,
								List.of(), List.of()))));
		SenseThunderLinkImportSet importSet = call(em,
				() -> senseThunderRepository.getSenseThunderLinkImportSet("C0002", "02")).get();
		// The sender is printed as the Optional itself, which is empty for this setting.
		System.out.println("sense-thunder import setting: " + importSet.getImportDkkType() + ", go back "
				+ importSet.getImportGobackTime() + " minutes, sender "
				+ importSet.getSenseThunderEmailSetting().getSenderMail());
	}
}
