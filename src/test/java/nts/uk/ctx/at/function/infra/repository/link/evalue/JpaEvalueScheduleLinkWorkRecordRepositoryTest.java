/*
 * Exercises JpaEvalueScheduleLinkWorkRecordRepository: insert, find by company, employee and date,
 * findAll by period or by specified dates, work-data update, the success and error status updates,
 * and delete. Each test uses its own company id, EV1 to EV7.
 */
package nts.uk.ctx.at.function.infra.repository.link.evalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import example.Example;
import nts.arc.time.GeneralDate;
import nts.arc.time.calendar.period.DatePeriod;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueScheduleLinkWorkRecord;
import nts.uk.ctx.at.function.dom.link.evalue.IntegrationStatus;
import nts.uk.ctx.at.function.dom.link.evalue.ScheduleAcquisitionMethod;

class JpaEvalueScheduleLinkWorkRecordRepositoryTest {

	private final EntityManager em = Example.entityManager();
	private final JpaEvalueScheduleLinkWorkRecordRepository repo = new JpaEvalueScheduleLinkWorkRecordRepository();
	{
		repo.setEntityManager(em);
	}

	/**
	 * Tests name dates by day of month, and every date falls in one fixed month.
	 */
	private static GeneralDate d(int day) {
		return GeneralDate.of(LocalDate.of(2024, 5, day));
	}

	/**
	 * Derived fields come from prefixes: rec("EV1", "A", 1, "W1", 480, "sub") gives person PA,
	 * code CA, work time MW1, attendance 480 and leave 480 + 540 = 1020, with original clocks 10
	 * and 20 and original date d(9).
	 */
	private static EvalueScheduleLinkWorkRecord rec(String cid, String sid, int day, String wt, int atd, String sub) {
		return EvalueScheduleLinkWorkRecord.createFromJavaType(cid, "P" + sid, wt, "M" + wt, d(day), sid, "C" + sid,
				atd, atd + 540, 0, null, sub, null, 10, 20, d(9), 0, null, null, null);
	}

	private void insert(EvalueScheduleLinkWorkRecord... recs) {
		for (EvalueScheduleLinkWorkRecord r : recs) {
			Example.run(em, () -> repo.insert(r));
		}
	}

	private Optional<EvalueScheduleLinkWorkRecord> find(String cid, String sid, int day) {
		return Example.call(em, () -> repo.find(cid, sid, d(day)));
	}

	/** "sid@day" of each record */
	private List<String> findAll(String cid, List<String> sids, ScheduleAcquisitionMethod m, DatePeriod p, List<GeneralDate> ymds) {
		// Each found record becomes "sid@day", sorted, so assertions ignore the repository's
		// order; the method is passed as its int value.
		return Example.call(em, () -> repo.findAll(cid, sids, m.value, p, ymds)).stream()
				.map(r -> r.getEmployeeId().v() + "@" + r.getYmd().localDate().getDayOfMonth()).sorted()
				.collect(Collectors.toList());
	}

	@Test
	void insertAndFind() {
		insert(rec("EV1", "A", 1, "W1", 480, "sub"));
		EvalueScheduleLinkWorkRecord r = find("EV1", "A", 1).get();
		assertEquals(Arrays.asList("EV1", "PA", "CA", "W1", "MW1", 480, 1020, IntegrationStatus.NOT_LINKED, "sub", 10, 20, d(9)),
				Arrays.asList(r.getCompanyId().v(), r.getPersonId().v(), r.getEmployeeCode().v(), r.getWorkTypeCode().v(),
						r.getWorkTimeCode().v(), r.getAtdClock(), r.getLvwClock(), r.getIntegrationStatus(),
						r.getScheduleSubject().get(), r.getOriginalScheduleAtdClock().get(),
						r.getOriginalScheduleLvwClock().get(), r.getOriginalScheduleYMD().get()));
		// Another date for the same employee finds nothing.
		assertFalse(find("EV1", "A", 2).isPresent());
	}

	@Test
	void insertWithoutSubjectOrOriginalDate() {
		// Null subject and null original date must come back as empty Optionals.
		insert(EvalueScheduleLinkWorkRecord.createFromJavaType("EV2", "P", "W", "M", d(1), "A", "C", 0, 0, 0,
				null, null, null, null, null, null, 0, null, null, null));
		EvalueScheduleLinkWorkRecord r = find("EV2", "A", 1).get();
		assertFalse(r.getScheduleSubject().isPresent());
		assertFalse(r.getOriginalScheduleYMD().isPresent());
	}

	@Test
	void findAllOverPeriodAndOverDates() {
		insert(rec("EV3", "A", 1, "W", 0, null), rec("EV3", "A", 2, "W", 0, null), rec("EV3", "A", 3, "W", 0, null),
				rec("EV3", "A", 4, "W", 0, null), rec("EV3", "B", 2, "W", 0, null), rec("EV3", "X", 2, "W", 0, null),
				rec("EV4", "A", 2, "W", 0, null));
		// B comes in the second chunk of 1000 employee ids
		List<String> sids = new ArrayList<>(List.of("A"));
		// The list holds A, then 999 filler ids, then B, for 1001 ids in all, so B is the 1001st.
		for (int i = 0; i < 999; i++) {
			sids.add("none" + i);
		}
		sids.add("B");
		// The period from 2 to 3 includes both ends: A@1 and A@4 fall outside, X is not in the id
		// list, and EV4 is another company. The dates list is null here.
		assertEquals(List.of("A@2", "A@3", "B@2"), findAll("EV3", sids,
				ScheduleAcquisitionMethod.SCHEDULE_LINK_PERIOD, new DatePeriod(d(2), d(3)), null));
		// With specified dates 1 and 3 only those days count; B has only a day-2 row, and the
		// period is null.
		assertEquals(List.of("A@1", "A@3"), findAll("EV3", List.of("A", "B"),
				ScheduleAcquisitionMethod.SPECIFIED_DATES, null, List.of(d(1), d(3))));
	}

	@Test
	void updateWorkData() {
		insert(rec("EV5", "A", 1, "W1", 480, "sub"), rec("EV5", "A", 2, "W1", 480, "sub"));
		// Only the day-1 row changes: work type W2, work time MW2, clocks 540 and 540 + 540 =
		// 1080, and subject "new".
		Example.run(em, () -> repo.update(rec("EV5", "A", 1, "W2", 540, "new")));
		EvalueScheduleLinkWorkRecord r = find("EV5", "A", 1).get();
		assertEquals(List.of("W2", "MW2", 540, 1080, "new"), List.of(r.getWorkTypeCode().v(), r.getWorkTimeCode().v(),
				r.getAtdClock(), r.getLvwClock(), r.getScheduleSubject().get()));
		// The same employee's day-2 row keeps W1.
		assertEquals("W1", find("EV5", "A", 2).get().getWorkTypeCode().v());
		// an absent subject clears the stored one
		Example.run(em, () -> repo.update(rec("EV5", "A", 1, "W2", 540, null)));
		assertFalse(find("EV5", "A", 1).get().getScheduleSubject().isPresent());
	}

	@Test
	void updateStatusSuccessThenError() {
		insert(rec("EV6", "A", 1, "W1", 480, null), rec("EV6", "A", 2, "W1", 480, null));
		// The success update sets the schedule ids, original date d(7), original clocks 111 and
		// 222, operation category 1, status and log, and leaves work type W1 as inserted.
		Example.run(em, () -> repo.updateStatusSuccess("EV6", "A", d(1), "SCH", "PSN", d(7), 111, 222, 1,
				IntegrationStatus.SUCCESS.value, "ok"));
		EvalueScheduleLinkWorkRecord r = find("EV6", "A", 1).get();
		assertEquals(Arrays.asList("SCH", "PSN", d(7), 111, 222, 1, IntegrationStatus.SUCCESS, "ok", "W1"),
				Arrays.asList(r.getScheduleId(), r.getIndividualScheduleId(), r.getOriginalScheduleYMD().get(),
						r.getOriginalScheduleAtdClock().get(), r.getOriginalScheduleLvwClock().get(),
						r.getOperationCategory(), r.getIntegrationStatus(), r.getErrorLog(), r.getWorkTypeCode().v()));
		// The error update changes only category, status and log; schedule id SCH and original
		// clock 111 from the success update remain.
		Example.run(em, () -> repo.updateStatusError("EV6", "A", d(1), 2, IntegrationStatus.ERROR.value, "ng"));
		r = find("EV6", "A", 1).get();
		assertEquals(Arrays.asList(2, IntegrationStatus.ERROR, "ng", "SCH", 111), Arrays.asList(r.getOperationCategory(),
				r.getIntegrationStatus(), r.getErrorLog(), r.getScheduleId(), r.getOriginalScheduleAtdClock().get()));
		// Day 2 was not targeted and keeps NOT_LINKED.
		assertEquals(IntegrationStatus.NOT_LINKED, find("EV6", "A", 2).get().getIntegrationStatus());
	}

	@Test
	void delete() {
		insert(rec("EV7", "A", 1, "W", 0, null), rec("EV7", "A", 2, "W", 0, null));
		// Deletes by company, employee and date; the same employee's day-2 row stays.
		Example.run(em, () -> repo.delete("EV7", "A", d(1)));
		assertFalse(find("EV7", "A", 1).isPresent());
		assertEquals("A", find("EV7", "A", 2).get().getEmployeeId().v());
	}
}
