/*
 * Round-trips AlarmCheckConditionByCategory through JpaAlarmCheckConditionByCategoryRepository:
 * each test adds conditions, then calls find, findAll, findByCategory, findByCategoryAndCode,
 * update, isCodeExist or delete and reads the result back. Conditions are compared through
 * describe, a string of every held value with lists sorted, so the order in which queries return
 * rows does not matter. Each test uses its own company id, A1 to A7, so its company-scoped queries
 * see only its own rows.
 */
package nts.uk.ctx.at.function.infra.repository.alarm.checkcondition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import example.Example;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionByCategory;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionCode;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionName;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckTargetCondition;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.ExtractionCondition;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.daily.ConExtractedDaily;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.daily.DailyAlarmCondition;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff.AlarmCheckCondition4W4D;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff.FourW4DCheckCond;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.monthly.MonAlarmCheckCon;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.multimonth.MulMonAlarmCond;
import nts.uk.ctx.at.shared.dom.alarmList.AlarmCategory;

class JpaAlarmCheckConditionByCategoryRepositoryTest {

	/**
	 * One EntityManager backs both the repository and every Example.run or Example.call in a test.
	 */
	private final EntityManager em = Example.entityManager();

	private final JpaAlarmCheckConditionByCategoryRepository repository = new JpaAlarmCheckConditionByCategoryRepository();

	{
		// The instance initializer runs after the field initializers above, so the repository has
		// its EntityManager before any test method runs.
		repository.setEntityManager(em);
	}

	/**
	 * A condition whose roles and extraction targets hold the given items, each prefixed by what it
	 * is; its agreement and link ids follow from its code.
	 */
	private static AlarmCheckConditionByCategory condition(String companyId, AlarmCategory category, String code,
			ExtractionCondition detail, String... items) {
		// Every value comes from the arguments. For ("A1", DAILY, "001", detail, "1", "2") the
		// name is "name 1,2", the roles are role1 and role2, the target id is "A1DAILY001", and
		// its four flags are true, false, true, true (the first is items.length > 0, the last
		// items.length > 1). The link lists are err001, ot001, day001, month001, year001 and
		// week001 plus week001b. With no items every target list is empty and the first and last
		// flags are false.
		return new AlarmCheckConditionByCategory(companyId, category, new AlarmCheckConditionCode(code),
				new AlarmCheckConditionName("name " + String.join(",", items)), prefixed("role", items),
				new AlarmCheckTargetCondition(companyId + category + code, items.length > 0, false, true, items.length > 1,
						prefixed("bt", items), prefixed("job", items), prefixed("emp", items), prefixed("cls", items)),
				detail, prefixed("err", code), prefixed("ot", code), prefixed("day", code), prefixed("month", code),
				prefixed("year", code), prefixed("week", code, code + "b"));
	}

	private static List<String> prefixed(String prefix, String... items) {
		return Stream.of(items).map(item -> prefix + item).collect(Collectors.toList());
	}

	private static DailyAlarmCondition daily(String id, ConExtractedDaily extracted, boolean addApplication,
			String... codes) {
		// Error/alarm codes get the prefix "ea" and work record ids "wr", so codes "1" and "2"
		// give ea1, ea2 and wr1, wr2.
		return new DailyAlarmCondition(id, extracted, addApplication, prefixed("ea", codes), prefixed("wr", codes));
	}

	/** All that a condition holds, lists sorted, so that two conditions can be compared. */
	private static String describe(AlarmCheckConditionByCategory c) {
		AlarmCheckTargetCondition t = c.getExtractTargetCondition();
		ExtractionCondition detail = c.getExtractionCondition();
		// A detail of any other type falls back to its own toString.
		Object detailText = detail;
		if (detail instanceof DailyAlarmCondition) {
			DailyAlarmCondition d = (DailyAlarmCondition) detail;
			detailText = List.of(d.getDailyAlarmConID(), d.getConExtractedDaily(), d.isAddApplication(),
					sorted(d.getErrorAlarmCode()), sorted(d.getExtractConditionWorkRecord()));
		} else if (detail instanceof MonAlarmCheckCon) {
			MonAlarmCheckCon m = (MonAlarmCheckCon) detail;
			detailText = List.of(m.getMonAlarmCheckConID(), sorted(m.getArbExtraCon()));
		} else if (detail instanceof MulMonAlarmCond) {
			MulMonAlarmCond m = (MulMonAlarmCond) detail;
			detailText = List.of(m.getMulMonAlarmConID(), sorted(m.getErrorAlarmCondIds()));
		} else if (detail instanceof AlarmCheckCondition4W4D) {
			// A 4-week-4-days detail is described by its check setting alone.
			detailText = ((AlarmCheckCondition4W4D) detail).getFourW4DCheckCond();
		}
		// List.toString renders the nested lists, so two conditions compare equal when every field
		// prints the same.
		return List.of(c.getCompanyId(), c.getCategory(), c.getCode().v(), c.getName().v(), sorted(c.getListRoleId()),
				List.of(t.getId(), t.isFilterByBusinessType(), t.isFilterByJobTitle(), t.isFilterByEmployment(),
						t.isFilterByClassification(), sorted(t.getLstBusinessTypeCode()), sorted(t.getLstJobTitleId()),
						sorted(t.getLstEmploymentCode()), sorted(t.getLstClassificationCode())),
				detailText, sorted(c.getAgreeCondErrIds()), sorted(c.getAgreeCondOtIds()),
				sorted(c.getScheCondDayLinkIds()), sorted(c.getScheCondMonthLinkIds()),
				sorted(c.getScheCondYearLinkIds()), sorted(c.getWeekCondAlarmLinkIds())).toString();
	}

	private static List<String> sorted(List<String> items) {
		return items.stream().sorted().collect(Collectors.toList());
	}

	private static List<String> describeAll(List<AlarmCheckConditionByCategory> conditions) {
		// The descriptions are sorted as well, so the lists compare equal whatever order the
		// conditions come back in.
		return sorted(conditions.stream().map(c -> describe(c)).collect(Collectors.toList()));
	}

	private void add(AlarmCheckConditionByCategory... conditions) {
		for (AlarmCheckConditionByCategory condition : conditions) {
			// Each condition is added through its own Example.run call, one after another.
			Example.run(em, () -> repository.add(condition));
		}
	}

	private AlarmCheckConditionByCategory find(String companyId, AlarmCategory category, String code) {
		// get() throws if the repository finds nothing, which fails the test at the lookup.
		return Example.call(em, () -> repository.find(companyId, category.value, code)).get();
	}

	@Test
	void addThenFindReturnsTheWholeCondition() {
		AlarmCheckConditionByCategory condition = condition("A1", AlarmCategory.DAILY, "001",
				daily("A1D", ConExtractedDaily.CONFIRMED_DATA, true, "1", "2"), "1", "2");
		add(condition);

		// Comparing full descriptions checks that roles, targets, daily codes, work records and
		// all six link lists survive the round trip.
		assertEquals(describe(condition), describe(find("A1", AlarmCategory.DAILY, "001")));
	}

	@Test
	void findAllAndFindByCategoryListTheCompanysConditions() {
		AlarmCheckConditionByCategory daily = condition("A2", AlarmCategory.DAILY, "001",
				daily("A2D", ConExtractedDaily.ALL, false, "1"), "1");
		AlarmCheckConditionByCategory monthly = condition("A2", AlarmCategory.MONTHLY, "001",
				new MonAlarmCheckCon("A2M", List.of("m1", "m2")), "2");
		AlarmCheckConditionByCategory multiMonth = condition("A2", AlarmCategory.MULTIPLE_MONTH, "002",
				new MulMonAlarmCond("A2MM", List.of("mm1")));
		// A2X begins with A2, so it shows up only if the company match is not exact; findAll("A2")
		// must leave it out.
		AlarmCheckConditionByCategory otherCompany = condition("A2X", AlarmCategory.MONTHLY, "001",
				new MonAlarmCheckCon("A2XM", List.of("x")), "3");
		add(daily, monthly, multiMonth, otherCompany);

		assertEquals(describeAll(List.of(daily, monthly, multiMonth)),
				describeAll(Example.call(em, () -> repository.findAll("A2"))));
		assertEquals(describeAll(List.of(monthly)),
				describeAll(Example.call(em, () -> repository.findByCategory("A2", AlarmCategory.MONTHLY.value))));
		// An unknown company and a category with no rows both give empty lists.
		assertTrue(Example.call(em, () -> repository.findAll("A2-none")).isEmpty());
		assertTrue(Example.call(em, () -> repository.findByCategory("A2", AlarmCategory.SCHEDULE_4WEEK.value))
				.isEmpty());
	}

	@Test
	void findByCategoryAndCodeTakesOneOrSeveralCategories() {
		AlarmCheckConditionByCategory daily1 = condition("A3", AlarmCategory.DAILY, "001",
				daily("A3D1", ConExtractedDaily.ALL, true, "1"), "1");
		AlarmCheckConditionByCategory daily2 = condition("A3", AlarmCategory.DAILY, "002",
				daily("A3D2", ConExtractedDaily.UNCONFIRMED_DATA, false), "2");
		AlarmCheckConditionByCategory fourWeek = condition("A3", AlarmCategory.SCHEDULE_4WEEK, "001",
				new AlarmCheckCondition4W4D(FourW4DCheckCond.FOR_FOUR_WEEK_WORKERS), "3");
		add(daily1, daily2, fourWeek);

		// Code 009 has no row and daily2 has code 002, so only daily1 matches.
		assertEquals(describeAll(List.of(daily1)), describeAll(Example.call(em,
				() -> repository.findByCategoryAndCode("A3", AlarmCategory.DAILY.value, List.of("001", "009")))));
		// The overload that takes a list of categories matches any of them: DAILY and
		// SCHEDULE_4WEEK with code 001 give daily1 and fourWeek and leave out daily2.
		assertEquals(describeAll(List.of(daily1, fourWeek)),
				describeAll(Example.call(em, () -> repository.findByCategoryAndCode("A3",
						List.of(AlarmCategory.DAILY.value, AlarmCategory.SCHEDULE_4WEEK.value), List.of("001")))));
	}

	@Test
	void updateChangesNameRolesAndExtractionTargets() {
		add(condition("A4", AlarmCategory.MONTHLY, "001", new MonAlarmCheckCon("A4M", List.of("m1")), "1", "2"));
		// Items "2","3" in place of "1","2" change the name to "name 2,3" and the roles to role2
		// and role3; the target id stays "A4MONTHLY001" because it comes from company, category
		// and code.
		AlarmCheckConditionByCategory changed = condition("A4", AlarmCategory.MONTHLY, "001",
				new MonAlarmCheckCon("A4M", List.of("m1")), "2", "3");

		Example.run(em, () -> repository.update(changed));

		assertEquals(describe(changed), describe(find("A4", AlarmCategory.MONTHLY, "001")));
	}

	@Test
	void updateReplacesTheDetailOfEachCategory() {
		add(condition("A5", AlarmCategory.DAILY, "001", daily("A5D", ConExtractedDaily.ALL, false, "1", "2")),
				condition("A5", AlarmCategory.MONTHLY, "001", new MonAlarmCheckCon("A5M", List.of("m1", "m2"))),
				condition("A5", AlarmCategory.MULTIPLE_MONTH, "001", new MulMonAlarmCond("A5MM", List.of("a", "b"))),
				condition("A5", AlarmCategory.SCHEDULE_4WEEK, "001",
						new AlarmCheckCondition4W4D(FourW4DCheckCond.FOR_ALL_EMPLOYEES)));
		// Each category changes its detail in a different way: daily codes 1,2 become 2,3 (one
		// removed, one added) with other flags, monthly m1,m2 become m2,m3, multi-month a,b
		// shrinks to b, and the 4-week setting switches value.
		List<AlarmCheckConditionByCategory> changed = List.of(
				condition("A5", AlarmCategory.DAILY, "001", daily("A5D", ConExtractedDaily.CONFIRMED_DATA, true, "2", "3")),
				condition("A5", AlarmCategory.MONTHLY, "001", new MonAlarmCheckCon("A5M", List.of("m2", "m3"))),
				condition("A5", AlarmCategory.MULTIPLE_MONTH, "001", new MulMonAlarmCond("A5MM", List.of("b"))),
				condition("A5", AlarmCategory.SCHEDULE_4WEEK, "001",
						new AlarmCheckCondition4W4D(FourW4DCheckCond.FOR_FOUR_WEEK_WORKERS)));

		changed.forEach(condition -> Example.run(em, () -> repository.update(condition)));

		assertEquals(describeAll(changed), describeAll(Example.call(em, () -> repository.findAll("A5"))));
	}

	@Test
	void updateOfAnUnknownKeyAndFindOfAMissingKeyFindNothing() {
		AlarmCheckConditionByCategory stored = condition("A6", AlarmCategory.MONTHLY, "001",
				new MonAlarmCheckCon("A6M", List.of("m1")), "1");
		add(stored);

		// Code 002 was never added, so this update has no stored condition to change.
		Example.run(em, () -> repository.update(condition("A6", AlarmCategory.MONTHLY, "002",
				new MonAlarmCheckCon("A6M2", List.of("m2")), "2")));

		// Update does not insert: 002 is still missing and the stored condition is unchanged.
		assertFalse(Example.call(em, () -> repository.find("A6", AlarmCategory.MONTHLY.value, "002")).isPresent());
		assertEquals(describeAll(List.of(stored)), describeAll(Example.call(em, () -> repository.findAll("A6"))));
	}

	@Test
	void deleteRemovesTheConditionWithItsRows() {
		AlarmCheckConditionByCategory condition = condition("A7", AlarmCategory.DAILY, "001",
				daily("A7D", ConExtractedDaily.ALL, true, "1"), "1");
		add(condition);
		// The condition is confirmed to exist first, so the later false result comes from delete.
		assertTrue(Example.call(em, () -> repository.isCodeExist("A7", AlarmCategory.DAILY.value, "001")));

		Example.run(em, () -> repository.delete("A7", AlarmCategory.DAILY.value, "001"));

		assertFalse(Example.call(em, () -> repository.isCodeExist("A7", AlarmCategory.DAILY.value, "001")));
		// Adding the same condition again collides with any child row that the delete left.
		add(condition);
		// The re-added condition reads back whole, detail rows included.
		assertEquals(describe(condition), describe(find("A7", AlarmCategory.DAILY, "001")));
	}
}
