package nts.uk.ctx.at.function.infra.repository.alarm.checkcondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.ejb.Stateless;
import javax.transaction.Transactional;

import nts.arc.layer.infra.data.JpaRepository;
import nts.gul.collection.CollectionUtil;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionByCategory;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.AlarmCheckConditionByCategoryRepository;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.daily.DailyAlarmCondition;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.fourweekfourdayoff.AlarmCheckCondition4W4D;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.monthly.MonAlarmCheckCon;
import nts.uk.ctx.at.function.dom.alarm.checkcondition.multimonth.MulMonAlarmCond;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckConditionCategory;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckConditionCategoryPk;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckConditionCategoryRole;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckTargetBusinessType;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckTargetClassification;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckTargetEmployment;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.KfnmtAlarmCheckTargetJobTitle;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.Kfnmt36AgreeCondErr;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.Kfnmt36AgreeCondOt;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyErrorCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyErrorCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyWkRecord;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyWkRecordPK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly.KfnmtMonAlarmCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly.KfnmtMonAlarmCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth.KfnmtMulMonAlarmCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth.KfnmtMulMonAlarmCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondDayLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondMonthLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondYearLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.weekly.KfndtWeekCondAlarmLink;
import nts.uk.ctx.at.shared.dom.alarmList.AlarmCategory;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A stateless EJB whose methods run in a container transaction, so all queries within one call
 * share the same entity manager and persistence context.
 */
@Stateless
@Transactional
public class JpaAlarmCheckConditionByCategoryRepository
		extends JpaRepository
		implements AlarmCheckConditionByCategoryRepository {
	/**
	 * Batch queries for the four extraction-target child tables: one query returns the rows for
	 * every target-condition ID in the bound list. findAll and findByCategory use these IN forms;
	 * find declares same-named locals that shadow them with single-ID equality versions.
	 */
	private static final String SQL9 = "SELECT c FROM KfnmtAlarmCheckTargetEmployment c WHERE c.pk.targetConditionId IN :targetConditionId ";
	private static final String SQL10 = "SELECT c FROM KfnmtAlarmCheckTargetClassification c WHERE c.pk.targetConditionId IN :targetConditionId ";
	private static final String SQL11 = "SELECT c FROM KfnmtAlarmCheckTargetJobTitle c WHERE c.pk.targetConditionId IN :targetConditionId ";
	private static final String SQL12 = "SELECT c FROM KfnmtAlarmCheckTargetBusinessType c WHERE c.pk.targetConditionId IN :targetConditionId ";
	/**
	 * Batch queries for the daily sub-condition children, filtered by a list of daily alarm
	 * condition IDs collected from the loaded headers.
	 */
	private static final String SQL13 = "SELECT c FROM KrcmtDailyErrorCode c WHERE c.krcmtDailyErrorCodePK.dailyAlarmConID IN :dailyAlarmConID ";
	private static final String SQL14 = "SELECT c FROM KrcmtDailyWkRecord c WHERE c.krcmtDailyWkRecordPK.dailyAlarmConID IN :dailyAlarmConID ";
	/**
	 * Batch queries for the monthly and multi-month code rows, each keyed by its owning
	 * sub-condition ID.
	 */
	private static final String SQL15 = "SELECT c FROM KfnmtMonAlarmCode c WHERE c.kfnmtMonAlarmCodePK.monAlarmCheckConID IN :monAlarmCheckConID ";
	private static final String SQL16 = "SELECT c FROM KfnmtMulMonAlarmCode c WHERE c.kfnmtMulMonAlarmCodePK.mulMonAlarmCondID IN :mulMonAlarmCondID ";

	@Override
	public Optional<AlarmCheckConditionByCategory> find(String companyId, int category, String code) {
		// The header query eagerly joins every one-to-one sub-condition, so after this query each
		// of them is either loaded or null. The null checks below depend on that.
		String SQL1 = "SELECT c FROM KfnmtAlarmCheckConditionCategory c "
				+ "LEFT JOIN FETCH c.targetCondition "
				+ "LEFT JOIN FETCH c.dailyAlarmCondition "
				+ "LEFT JOIN FETCH c.schedule4W4DAlarmCondition "
				+ "LEFT JOIN FETCH c.kfnmtMonAlarmCheckCon "
				+ "LEFT JOIN FETCH c.mulMonAlarmCond "
				+ "LEFT JOIN FETCH c.alCheckConAg "
				+ "LEFT JOIN FETCH c.alCheckSubConAg "
				+ "LEFT JOIN FETCH c.masterCheckAlarmCheckCon "
				+ "LEFT JOIN FETCH c.appApprovalCondition "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category = :category "
				+ "AND c.pk.code = :code";
		
		// These four child queries are filtered by the same three key parts as the header, so
		// every row they return belongs to the single requested condition.
		String SQL2 = "SELECT c FROM KfnmtAlarmCheckConditionCategoryRole c "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category = :category "
				+ "AND c.pk.code = :code";
		
		String SQL3 = "SELECT c FROM Kfnmt36AgreeCondErr c "
				+ "WHERE c.kfnmt36AgreeCondErrPK.companyId = :companyId "
				+ "AND c.kfnmt36AgreeCondErrPK.category = :category "
				+ "AND c.kfnmt36AgreeCondErrPK.code = :code";
		
		String SQL4 = "SELECT c FROM Kfnmt36AgreeCondOt c "
				+ "WHERE c.kfnmt36AgreeCondOtPK.companyId = :companyId "
				+ "AND c.kfnmt36AgreeCondOtPK.category = :category "
				+ "AND c.kfnmt36AgreeCondOtPK.code = :code";
		// The schedule day, month and year link tables and the weekly link table name their key
		// columns cid, ctg and ctgCd. They bind to the same companyId, category and code
		// parameters.
		String SQL5 = "SELECT c FROM KfndtScheCondDayLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category "
				+ "AND c.pk.ctgCd = :code";
		String SQL6 = "SELECT c FROM KfndtScheCondMonthLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category "
				+ "AND c.pk.ctgCd = :code";
		String SQL7 = "SELECT c FROM KfndtScheCondYearLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category "
				+ "AND c.pk.ctgCd = :code";
		String SQL8 = "SELECT c FROM KfndtWeekCondAlarmLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category "
				+ "AND c.pk.ctgCd = :code";
		// These local strings shadow the class's IN-based constants. Because find has only one ID
		// per sub-condition, it uses plain equality with a single string parameter.
		String SQL9 = "SELECT c FROM KfnmtAlarmCheckTargetEmployment c WHERE c.pk.targetConditionId = :targetConditionId ";
		String SQL10 = "SELECT c FROM KfnmtAlarmCheckTargetClassification c WHERE c.pk.targetConditionId = :targetConditionId ";
		String SQL11 = "SELECT c FROM KfnmtAlarmCheckTargetJobTitle c WHERE c.pk.targetConditionId = :targetConditionId ";
		String SQL12 = "SELECT c FROM KfnmtAlarmCheckTargetBusinessType c WHERE c.pk.targetConditionId = :targetConditionId ";
		
		String SQL13 = "SELECT c FROM KrcmtDailyErrorCode c WHERE c.krcmtDailyErrorCodePK.dailyAlarmConID = :dailyAlarmConID ";
		String SQL14 = "SELECT c FROM KrcmtDailyWkRecord c WHERE c.krcmtDailyWkRecordPK.dailyAlarmConID = :dailyAlarmConID ";
		
		String SQL15 = "SELECT c FROM KfnmtMonAlarmCode c WHERE c.kfnmtMonAlarmCodePK.monAlarmCheckConID = :monAlarmCheckConID ";
		String SQL16 = "SELECT c FROM KfnmtMulMonAlarmCode c WHERE c.kfnmtMulMonAlarmCodePK.mulMonAlarmCondID = :mulMonAlarmCondID ";

		// getSingle wraps the result in an Optional, so a missing condition surfaces as empty
		// instead of an exception. No child query runs until the header is known to exist.
		Optional<KfnmtAlarmCheckConditionCategory> conditionCategory = this.queryProxy().query(SQL1, KfnmtAlarmCheckConditionCategory.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getSingle();
		
		// Returning here skips all fifteen child queries and the detach phase, because nothing was
		// loaded apart from this empty lookup.
		if (!conditionCategory.isPresent()) {
			return Optional.empty();
		}
		// Each sub-condition ID is read from the fetched header. When that sub-condition is
		// absent, an empty string takes its place so that the ID-based queries below can still
		// bind a String parameter and run unconditionally.
		String targetConditionId = conditionCategory.get().targetCondition == null ? "" : conditionCategory.get().targetCondition.id;
		String dailyAlarmConIDVal = conditionCategory.get().dailyAlarmCondition == null ? "" : conditionCategory.get().dailyAlarmCondition.dailyAlarmConID;
		String monAlarmCheckConID = conditionCategory.get().kfnmtMonAlarmCheckCon == null ? "" : conditionCategory.get().kfnmtMonAlarmCheckCon.monAlarmCheckConID;
		String mulMonAlarmCondID = conditionCategory.get().mulMonAlarmCond == null ? "" : conditionCategory.get().mulMonAlarmCond.mulMonAlarmConID;
		
		// These seven key-filtered lists run one after another. Each returns an empty list, never
		// null, when the condition has no rows in that table.
		List<KfnmtAlarmCheckConditionCategoryRole> categoryRoles = this.queryProxy().query(SQL2, KfnmtAlarmCheckConditionCategoryRole.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		
		List<Kfnmt36AgreeCondErr> agreeCondErrs = this.queryProxy().query(SQL3, Kfnmt36AgreeCondErr.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		
		List<Kfnmt36AgreeCondOt> agreeCondOts = this.queryProxy().query(SQL4, Kfnmt36AgreeCondOt.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		List<KfndtScheCondDayLink> condDayLinks = this.queryProxy().query(SQL5, KfndtScheCondDayLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		List<KfndtScheCondMonthLink> condMonthLinks = this.queryProxy().query(SQL6,
				KfndtScheCondMonthLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		List<KfndtScheCondYearLink> condYearLinks = this.queryProxy().query(SQL7, KfndtScheCondYearLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		List<KfndtWeekCondAlarmLink> alarmLinks = this.queryProxy().query(SQL8, KfndtWeekCondAlarmLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.setParameter("code", code)
				.getList();
		
		// The four target child tables share one target-condition ID. They are looked up
		// individually here instead of through the IN constants, because this method handles
		// exactly one header.
		List<KfnmtAlarmCheckTargetEmployment> employments = this.queryProxy().query(SQL9, KfnmtAlarmCheckTargetEmployment.class)
				.setParameter("targetConditionId", targetConditionId)
				.getList();
		
		List<KfnmtAlarmCheckTargetClassification> classifications = this.queryProxy().query(SQL10, KfnmtAlarmCheckTargetClassification.class)
				.setParameter("targetConditionId", targetConditionId)
				.getList();
		List<KfnmtAlarmCheckTargetJobTitle> jobTitles = this.queryProxy().query(SQL11, KfnmtAlarmCheckTargetJobTitle.class)
				.setParameter("targetConditionId", targetConditionId)
				.getList();
		List<KfnmtAlarmCheckTargetBusinessType> businessTypes = this.queryProxy().query(SQL12, KfnmtAlarmCheckTargetBusinessType.class)
				.setParameter("targetConditionId", targetConditionId)
				.getList();
		
		// The daily error-code and work-record rows are both keyed by the daily alarm condition ID
		// taken from the header.
		List<KrcmtDailyErrorCode> errorCodes = this.queryProxy().query(SQL13, KrcmtDailyErrorCode.class)
				.setParameter("dailyAlarmConID", dailyAlarmConIDVal)
				.getList();
		List<KrcmtDailyWkRecord> wkRecords = this.queryProxy().query(SQL14, KrcmtDailyWkRecord.class)
				.setParameter("dailyAlarmConID", dailyAlarmConIDVal)
				.getList();
		
		List<KfnmtMonAlarmCode> alarmCodes = this.queryProxy().query(SQL15, KfnmtMonAlarmCode.class)
				.setParameter("monAlarmCheckConID", monAlarmCheckConID)
				.getList();
		List<KfnmtMulMonAlarmCode> monAlarmCodes = this.queryProxy().query(SQL16, KfnmtMulMonAlarmCode.class)
				.setParameter("mulMonAlarmCondID", mulMonAlarmCondID)
				.getList();
		
		// Groups rows by (category, code) so the mapping step can look them up the same way
		// findAll does. Here every row shares the requested key, so each map holds at most one
		// entry; for category 3 and code "A01" the only key would be (3, "A01").
		Map<Pair<Integer, String>, List<KfnmtAlarmCheckConditionCategoryRole>> categoryRolesMap = categoryRoles
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.category, entity.pk.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondErr>> agreeCondErrsMap = agreeCondErrs
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondErrPK.category, entity.kfnmt36AgreeCondErrPK.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondOt>> agreeCondOtssMap = agreeCondOts
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondOtPK.category, entity.kfnmt36AgreeCondOtPK.code)));
		
		Map<Pair<Integer, String>, List<KfndtScheCondDayLink>> condDayLinksMap = condDayLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondMonthLink>> condMonthLinksMap = condMonthLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondYearLink>> condYearLinksMap = condYearLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtWeekCondAlarmLink>> alarmLinksMap = alarmLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		
		Map<String, List<KfnmtAlarmCheckTargetEmployment>> employmentsMap = employments.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetClassification>> classificationsMap = classifications.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetJobTitle>> jobTitlesMap = jobTitles.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetBusinessType>> businessTypesMap = businessTypes.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		
		Map<String, List<KrcmtDailyErrorCode>> errorCodesMap = errorCodes.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyErrorCodePK.dailyAlarmConID));
		Map<String, List<KrcmtDailyWkRecord>> wkRecordsMap = wkRecords.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyWkRecordPK.dailyAlarmConID));
		
		Map<String, List<KfnmtMonAlarmCode>> alarmCodesMap = alarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMonAlarmCodePK.monAlarmCheckConID));
		Map<String, List<KfnmtMulMonAlarmCode>> monAlarmCodesMap = monAlarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMulMonAlarmCodePK.mulMonAlarmCondID));

		AlarmCheckConditionByCategory conditionByCategory = conditionCategory.map(entity -> {
			List<KfnmtAlarmCheckConditionCategoryRole> roles = categoryRolesMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondErr> errs = agreeCondErrsMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondOt> ots = agreeCondOtssMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			
			List<KfndtScheCondDayLink> dayLinks = condDayLinksMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			List<KfndtScheCondMonthLink> monthLinks = condMonthLinksMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			List<KfndtScheCondYearLink> yearLinks = condYearLinksMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			List<KfndtWeekCondAlarmLink> alarms = alarmLinksMap.getOrDefault(Pair.of(entity.pk.category, entity.pk.code), new ArrayList<>());
			
			return KfnmtAlarmCheckConditionCategory.toDomain(entity, roles, errs, ots, dayLinks, monthLinks, yearLinks, alarms,
					employmentsMap, classificationsMap, jobTitlesMap, businessTypesMap,
					errorCodesMap, wkRecordsMap, alarmCodesMap, monAlarmCodesMap);
		}).get();

		// clear JPA Cash to return immutable domain only
		this.getEntityManager().detach(conditionCategory.get());
		categoryRoles.forEach(this.getEntityManager()::detach);
		agreeCondErrs.forEach(this.getEntityManager()::detach);
		agreeCondOts.forEach(this.getEntityManager()::detach);
		
		condDayLinks.forEach(this.getEntityManager()::detach);
		condMonthLinks.forEach(this.getEntityManager()::detach);
		condYearLinks.forEach(this.getEntityManager()::detach);
		alarmLinks.forEach(this.getEntityManager()::detach);
		
		employments.forEach(this.getEntityManager()::detach);
		classifications.forEach(this.getEntityManager()::detach);
		jobTitles.forEach(this.getEntityManager()::detach);
		businessTypes.forEach(this.getEntityManager()::detach);
		
		errorCodes.forEach(this.getEntityManager()::detach);
		wkRecords.forEach(this.getEntityManager()::detach);
		
		alarmCodes.forEach(this.getEntityManager()::detach);
		monAlarmCodes.forEach(this.getEntityManager()::detach);
		// Wrapped again because the method contract returns Optional, even though the value here
		// is always present.
		return Optional.of(conditionByCategory);
	}

	/**
	 * Loads every condition of one company in a fixed number of queries: one header query, seven
	 * company-wide child queries, and up to eight ID-list queries, no matter how many conditions
	 * exist.
	 */
	@Override
	public List<AlarmCheckConditionByCategory> findAll(String companyId) {
		// The same fetch joins as in find, filtered only by company. All categories and codes of
		// the company are returned together.
		String SQL1 = "SELECT c FROM KfnmtAlarmCheckConditionCategory c "
				+ "LEFT JOIN FETCH c.targetCondition "
				+ "LEFT JOIN FETCH c.dailyAlarmCondition "
				+ "LEFT JOIN FETCH c.schedule4W4DAlarmCondition "
				+ "LEFT JOIN FETCH c.kfnmtMonAlarmCheckCon "
				+ "LEFT JOIN FETCH c.mulMonAlarmCond "
				+ "LEFT JOIN FETCH c.alCheckConAg "
				+ "LEFT JOIN FETCH c.alCheckSubConAg "
				+ "LEFT JOIN FETCH c.masterCheckAlarmCheckCon "
				+ "LEFT JOIN FETCH c.appApprovalCondition "
				+ "WHERE c.pk.companyId = :companyId ";
		
		String SQL2 = "SELECT c FROM KfnmtAlarmCheckConditionCategoryRole c "
				+ "WHERE c.pk.companyId = :companyId ";

		
		String SQL3 = "SELECT c FROM Kfnmt36AgreeCondErr c "
				+ "WHERE c.kfnmt36AgreeCondErrPK.companyId = :companyId ";
		
		String SQL4 = "SELECT c FROM Kfnmt36AgreeCondOt c "
				+ "WHERE c.kfnmt36AgreeCondOtPK.companyId = :companyId ";
		String SQL5 = "SELECT c FROM KfndtScheCondDayLink c "
				+ "WHERE c.pk.cid = :companyId ";
		String SQL6 = "SELECT c FROM KfndtScheCondMonthLink c "
				+ "WHERE c.pk.cid = :companyId ";
		String SQL7 = "SELECT c FROM KfndtScheCondYearLink c "
				+ "WHERE c.pk.cid = :companyId ";
		String SQL8 = "SELECT c FROM KfndtWeekCondAlarmLink c "
				+ "WHERE c.pk.cid = :companyId ";
				
		// The header rows come first because the ID lists for the target, daily, monthly and
		// multi-month queries are collected from them.
		List<KfnmtAlarmCheckConditionCategory> conditionCategory = this.queryProxy().query(SQL1, KfnmtAlarmCheckConditionCategory.class)
				.setParameter("companyId", companyId)
				.getList();
		// With no headers there is nothing to attach children to. Returning early also avoids
		// running IN queries with empty lists.
		if (conditionCategory.isEmpty()) return Collections.emptyList();
		// One list per sub-condition kind. Each list receives an ID only from a header where that
		// sub-condition was fetched as non-null, so a header without a daily condition adds
		// nothing to dailyAlarmConIDVals.
		List<String> targetConditionIds = new ArrayList<>();
		List<String> dailyAlarmConIDVals = new ArrayList<>();
		List<String> monAlarmCheckConIDs = new ArrayList<>();
		List<String> mulMonAlarmCondIDs = new ArrayList<>();
		// Walks every header once and collects the IDs used by the batch queries further down. A
		// company with three headers, two of which have a daily condition, ends with two entries
		// in dailyAlarmConIDVals.
		conditionCategory.stream().forEach(entity -> {
			if (entity.targetCondition != null) {
				targetConditionIds.add(entity.targetCondition.id);
			}
			if (entity.dailyAlarmCondition != null)
				dailyAlarmConIDVals.add(entity.dailyAlarmCondition.dailyAlarmConID);
			if (entity.kfnmtMonAlarmCheckCon != null) {
				monAlarmCheckConIDs.add(entity.kfnmtMonAlarmCheckCon.monAlarmCheckConID);
			}
			if (entity.mulMonAlarmCond != null) {
				mulMonAlarmCondIDs.add(entity.mulMonAlarmCond.mulMonAlarmConID);
			}
		});
		// These seven tables are loaded for the whole company and not limited to the fetched
		// headers. Rows are matched to headers later through the (category, code) maps; any row
		// whose key has no header is simply never looked up.
		List<KfnmtAlarmCheckConditionCategoryRole> categoryRoles = this.queryProxy().query(SQL2, KfnmtAlarmCheckConditionCategoryRole.class)
				.setParameter("companyId", companyId)
				.getList();
		List<Kfnmt36AgreeCondErr> agreeCondErrs = this.queryProxy().query(SQL3, Kfnmt36AgreeCondErr.class)
				.setParameter("companyId", companyId)
				.getList();
		List<Kfnmt36AgreeCondOt> agreeCondOts = this.queryProxy().query(SQL4, Kfnmt36AgreeCondOt.class)
				.setParameter("companyId", companyId)
				.getList();
		
		List<KfndtScheCondDayLink> condDayLinks = this.queryProxy().query(SQL5, KfndtScheCondDayLink.class)
				.setParameter("companyId", companyId)
				.getList();
		List<KfndtScheCondMonthLink> condMonthLinks = this.queryProxy().query(SQL6,
				KfndtScheCondMonthLink.class)
				.setParameter("companyId", companyId)
				.getList();
		List<KfndtScheCondYearLink> condYearLinks = this.queryProxy().query(SQL7, KfndtScheCondYearLink.class)
				.setParameter("companyId", companyId)
				.getList();
		List<KfndtWeekCondAlarmLink> alarmLinks = this.queryProxy().query(SQL8, KfndtWeekCondAlarmLink.class)
				.setParameter("companyId", companyId)
				.getList();
		
		// All ID-based result lists start empty, so the grouping and detach steps below work even
		// when their query is skipped.
		List<KfnmtAlarmCheckTargetClassification> classifications = new ArrayList<>();
		List<KfnmtAlarmCheckTargetJobTitle> jobTitles = new ArrayList<>();
		List<KfnmtAlarmCheckTargetBusinessType> businessTypes = new ArrayList<>();
		List<KrcmtDailyErrorCode> errorCodes = new ArrayList<>();
		List<KrcmtDailyWkRecord> wkRecords = new ArrayList<>();
		List<KfnmtMonAlarmCode> alarmCodes = new ArrayList<>();
		List<KfnmtMulMonAlarmCode> monAlarmCodes = new ArrayList<>();		
		List<KfnmtAlarmCheckTargetEmployment> employments = new ArrayList<>();
		// Each batch query runs only when at least one header supplied an ID. An empty list is
		// never bound to an IN parameter, and the pre-built empty lists stand in for the skipped
		// results.
		if (!targetConditionIds.isEmpty()) {
			employments = this.queryProxy().query(SQL9, KfnmtAlarmCheckTargetEmployment.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			classifications = this.queryProxy().query(SQL10, KfnmtAlarmCheckTargetClassification.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			jobTitles = this.queryProxy().query(SQL11, KfnmtAlarmCheckTargetJobTitle.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			businessTypes = this.queryProxy().query(SQL12, KfnmtAlarmCheckTargetBusinessType.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
		}
		// The daily error-code and work-record tables are read together for every daily condition
		// ID collected above.
		if (!dailyAlarmConIDVals.isEmpty()) {
			errorCodes = this.queryProxy().query(SQL13, KrcmtDailyErrorCode.class)
					.setParameter("dailyAlarmConID", dailyAlarmConIDVals)
					.getList();
			wkRecords = this.queryProxy().query(SQL14, KrcmtDailyWkRecord.class)
					.setParameter("dailyAlarmConID", dailyAlarmConIDVals)
					.getList();
		}
		// The monthly and multi-month code tables each have their own guard, because a company may
		// have headers of one kind without the other.
		if (!monAlarmCheckConIDs.isEmpty()) {
			alarmCodes = this.queryProxy().query(SQL15, KfnmtMonAlarmCode.class)
					.setParameter("monAlarmCheckConID", monAlarmCheckConIDs)
					.getList();
		}
		if (!mulMonAlarmCondIDs.isEmpty()) {
			monAlarmCodes = this.queryProxy().query(SQL16, KfnmtMulMonAlarmCode.class)
					.setParameter("mulMonAlarmCondID", mulMonAlarmCondIDs)
					.getList();
		}		
		
		// Because these rows cover the whole company, the (category, code) pair keeps different
		// conditions apart. Codes "001" in category 2 and "001" in category 5 land under separate
		// keys, (2, "001") and (5, "001").
		Map<Pair<Integer, String>, List<KfnmtAlarmCheckConditionCategoryRole>> categoryRolesMap = categoryRoles
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.category, entity.pk.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondErr>> agreeCondErrsMap = agreeCondErrs
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondErrPK.category, entity.kfnmt36AgreeCondErrPK.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondOt>> agreeCondOtssMap = agreeCondOts
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondOtPK.category, entity.kfnmt36AgreeCondOtPK.code)));
		
		Map<Pair<Integer, String>, List<KfndtScheCondDayLink>> condDayLinksMap = condDayLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondMonthLink>> condMonthLinksMap = condMonthLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondYearLink>> condYearLinksMap = condYearLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtWeekCondAlarmLink>> alarmLinksMap = alarmLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		
		Map<String, List<KfnmtAlarmCheckTargetEmployment>> employmentsMap = employments.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetClassification>> classificationsMap = classifications.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetJobTitle>> jobTitlesMap = jobTitles.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetBusinessType>> businessTypesMap = businessTypes.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		
		Map<String, List<KrcmtDailyErrorCode>> errorCodesMap = errorCodes.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyErrorCodePK.dailyAlarmConID));
		Map<String, List<KrcmtDailyWkRecord>> wkRecordsMap = wkRecords.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyWkRecordPK.dailyAlarmConID));
		
		Map<String, List<KfnmtMonAlarmCode>> alarmCodesMap = alarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMonAlarmCodePK.monAlarmCheckConID));
		Map<String, List<KfnmtMulMonAlarmCode>> monAlarmCodesMap = monAlarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMulMonAlarmCodePK.mulMonAlarmCondID));
		
		// The result list follows the order of the header query; one domain object is built per
		// header row.
		List<AlarmCheckConditionByCategory> conditionByCategorys = new ArrayList<>();
		// For each header, child lists are taken from the maps by its own (category, code), with a
		// new empty list when a table has no rows for it.
		for (KfnmtAlarmCheckConditionCategory categoryEntity : conditionCategory) {
			List<KfnmtAlarmCheckConditionCategoryRole> roles = categoryRolesMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondErr> errs = agreeCondErrsMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondOt> ots = agreeCondOtssMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			
			List<KfndtScheCondDayLink> dayLinks = condDayLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtScheCondMonthLink> monthLinks = condMonthLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtScheCondYearLink> yearLinks = condYearLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtWeekCondAlarmLink> alarms = alarmLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			
			conditionByCategorys.add(KfnmtAlarmCheckConditionCategory.toDomain(categoryEntity, roles, errs, ots, dayLinks, monthLinks, yearLinks, alarms,
					employmentsMap, classificationsMap, jobTitlesMap, businessTypesMap,
					errorCodesMap, wkRecordsMap, alarmCodesMap, monAlarmCodesMap));
		}
		
		// clear JPA Cash to return immutable domain only
		conditionCategory.forEach(this.getEntityManager()::detach);
		// Detaching every loaded entity after mapping keeps the entity manager from tracking them
		// further in this transaction. This matters most here, because findAll can load many rows.
		categoryRoles.forEach(this.getEntityManager()::detach);
		agreeCondErrs.forEach(this.getEntityManager()::detach);
		agreeCondOts.forEach(this.getEntityManager()::detach);
		
		condDayLinks.forEach(this.getEntityManager()::detach);
		condMonthLinks.forEach(this.getEntityManager()::detach);
		condYearLinks.forEach(this.getEntityManager()::detach);
		alarmLinks.forEach(this.getEntityManager()::detach);
		
		employments.forEach(this.getEntityManager()::detach);
		classifications.forEach(this.getEntityManager()::detach);
		jobTitles.forEach(this.getEntityManager()::detach);
		businessTypes.forEach(this.getEntityManager()::detach);
		
		errorCodes.forEach(this.getEntityManager()::detach);
		wkRecords.forEach(this.getEntityManager()::detach);
		
		alarmCodes.forEach(this.getEntityManager()::detach);
		monAlarmCodes.forEach(this.getEntityManager()::detach);
		// An empty list is returned only through the early return above; otherwise the list holds
		// one element per header row.
		return conditionByCategorys;
	}	

	/**
	 * Same strategy as findAll, narrowed to one category. Every key-filtered query adds the
	 * category condition, while the ID-based batch queries stay the same.
	 */
	@Override
	public List<AlarmCheckConditionByCategory> findByCategory(String companyId, int category) {
		// The header query is filtered by company and category, so every returned header shares
		// the category and differs only by code.
		String SQL1 = "SELECT c FROM KfnmtAlarmCheckConditionCategory c "
				+ "LEFT JOIN FETCH c.targetCondition "
				+ "LEFT JOIN FETCH c.dailyAlarmCondition "
				+ "LEFT JOIN FETCH c.schedule4W4DAlarmCondition "
				+ "LEFT JOIN FETCH c.kfnmtMonAlarmCheckCon "
				+ "LEFT JOIN FETCH c.mulMonAlarmCond "
				+ "LEFT JOIN FETCH c.alCheckConAg "
				+ "LEFT JOIN FETCH c.alCheckSubConAg "
				+ "LEFT JOIN FETCH c.masterCheckAlarmCheckCon "
				+ "LEFT JOIN FETCH c.appApprovalCondition "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category = :category";
		
		String SQL2 = "SELECT c FROM KfnmtAlarmCheckConditionCategoryRole c "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category = :category";
		
		String SQL3 = "SELECT c FROM Kfnmt36AgreeCondErr c "
				+ "WHERE c.kfnmt36AgreeCondErrPK.companyId = :companyId "
				+ "AND c.kfnmt36AgreeCondErrPK.category = :category";
		
		String SQL4 = "SELECT c FROM Kfnmt36AgreeCondOt c "
				+ "WHERE c.kfnmt36AgreeCondOtPK.companyId = :companyId "
				+ "AND c.kfnmt36AgreeCondOtPK.category = :category";
		String SQL5 = "SELECT c FROM KfndtScheCondDayLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category";
		
		String SQL6 = "SELECT c FROM KfndtScheCondMonthLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category";
		
		String SQL7 = "SELECT c FROM KfndtScheCondYearLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category";
		
		String SQL8 = "SELECT c FROM KfndtWeekCondAlarmLink c "
				+ "WHERE c.pk.cid = :companyId "
				+ "AND c.pk.ctg = :category";
				
		// Loading headers first again provides the IDs needed for the batch child queries below.
		List<KfnmtAlarmCheckConditionCategory> conditionCategory = this.queryProxy().query(SQL1, KfnmtAlarmCheckConditionCategory.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		// With no headers in this category, the method returns before any child query runs.
		if (conditionCategory.isEmpty()) return Collections.emptyList();
		List<String> targetConditionIds = new ArrayList<>();
		List<String> dailyAlarmConIDVals = new ArrayList<>();
		List<String> monAlarmCheckConIDs = new ArrayList<>();
		List<String> mulMonAlarmCondIDs = new ArrayList<>();
		conditionCategory.stream().forEach(entity -> {
			if (entity.targetCondition != null) {
				targetConditionIds.add(entity.targetCondition.id);
			}
			if (entity.dailyAlarmCondition != null)
				dailyAlarmConIDVals.add(entity.dailyAlarmCondition.dailyAlarmConID);
			if (entity.kfnmtMonAlarmCheckCon != null) {
				monAlarmCheckConIDs.add(entity.kfnmtMonAlarmCheckCon.monAlarmCheckConID);
			}
			if (entity.mulMonAlarmCond != null) {
				mulMonAlarmCondIDs.add(entity.mulMonAlarmCond.mulMonAlarmConID);
			}
		});
		// These child queries use the same company and category filter as the header, so their
		// rows can only belong to headers of that category.
		List<KfnmtAlarmCheckConditionCategoryRole> categoryRoles = this.queryProxy().query(SQL2, KfnmtAlarmCheckConditionCategoryRole.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		List<Kfnmt36AgreeCondErr> agreeCondErrs = this.queryProxy().query(SQL3, Kfnmt36AgreeCondErr.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		List<Kfnmt36AgreeCondOt> agreeCondOts = this.queryProxy().query(SQL4, Kfnmt36AgreeCondOt.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		
		List<KfndtScheCondDayLink> condDayLinks = this.queryProxy().query(SQL5, KfndtScheCondDayLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		List<KfndtScheCondMonthLink> condMonthLinks = this.queryProxy().query(SQL6,
				KfndtScheCondMonthLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		List<KfndtScheCondYearLink> condYearLinks = this.queryProxy().query(SQL7, KfndtScheCondYearLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		List<KfndtWeekCondAlarmLink> alarmLinks = this.queryProxy().query(SQL8, KfndtWeekCondAlarmLink.class)
				.setParameter("companyId", companyId)
				.setParameter("category", category)
				.getList();
		// Empty defaults again let grouping and detaching proceed when a guarded batch query is
		// skipped.
		List<KfnmtAlarmCheckTargetClassification> classifications = new ArrayList<>();
		List<KfnmtAlarmCheckTargetJobTitle> jobTitles = new ArrayList<>();
		List<KfnmtAlarmCheckTargetBusinessType> businessTypes = new ArrayList<>();
		List<KrcmtDailyErrorCode> errorCodes = new ArrayList<>();
		List<KrcmtDailyWkRecord> wkRecords = new ArrayList<>();
		List<KfnmtMonAlarmCode> alarmCodes = new ArrayList<>();
		List<KfnmtMulMonAlarmCode> monAlarmCodes = new ArrayList<>();		
		List<KfnmtAlarmCheckTargetEmployment> employments = new ArrayList<>();
		// The same non-empty guards as in findAll: an IN query runs only when some header has the
		// matching sub-condition.
		if (!targetConditionIds.isEmpty()) {
			employments = this.queryProxy().query(SQL9, KfnmtAlarmCheckTargetEmployment.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			classifications = this.queryProxy().query(SQL10, KfnmtAlarmCheckTargetClassification.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			jobTitles = this.queryProxy().query(SQL11, KfnmtAlarmCheckTargetJobTitle.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
			businessTypes = this.queryProxy().query(SQL12, KfnmtAlarmCheckTargetBusinessType.class)
					.setParameter("targetConditionId", targetConditionIds)
					.getList();
		}
		if (!dailyAlarmConIDVals.isEmpty()) {
			errorCodes = this.queryProxy().query(SQL13, KrcmtDailyErrorCode.class)
					.setParameter("dailyAlarmConID", dailyAlarmConIDVals)
					.getList();
			wkRecords = this.queryProxy().query(SQL14, KrcmtDailyWkRecord.class)
					.setParameter("dailyAlarmConID", dailyAlarmConIDVals)
					.getList();
		}
		if (!monAlarmCheckConIDs.isEmpty()) {
			alarmCodes = this.queryProxy().query(SQL15, KfnmtMonAlarmCode.class)
					.setParameter("monAlarmCheckConID", monAlarmCheckConIDs)
					.getList();
		}
		if (!mulMonAlarmCondIDs.isEmpty()) {
			monAlarmCodes = this.queryProxy().query(SQL16, KfnmtMulMonAlarmCode.class)
					.setParameter("mulMonAlarmCondID", mulMonAlarmCondIDs)
					.getList();
		}		
		
		// Within a single category the key pair differs only by code, but the same (category,
		// code) key shape is kept so the lookup code matches findAll.
		Map<Pair<Integer, String>, List<KfnmtAlarmCheckConditionCategoryRole>> categoryRolesMap = categoryRoles
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.category, entity.pk.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondErr>> agreeCondErrsMap = agreeCondErrs
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondErrPK.category, entity.kfnmt36AgreeCondErrPK.code)));
		Map<Pair<Integer, String>, List<Kfnmt36AgreeCondOt>> agreeCondOtssMap = agreeCondOts
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.kfnmt36AgreeCondOtPK.category, entity.kfnmt36AgreeCondOtPK.code)));
		
		Map<Pair<Integer, String>, List<KfndtScheCondDayLink>> condDayLinksMap = condDayLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondMonthLink>> condMonthLinksMap = condMonthLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtScheCondYearLink>> condYearLinksMap = condYearLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		Map<Pair<Integer, String>, List<KfndtWeekCondAlarmLink>> alarmLinksMap = alarmLinks
				.stream()
				.collect(Collectors.groupingBy(entity -> Pair.of(entity.pk.ctg, entity.pk.ctgCd)));
		
		Map<String, List<KfnmtAlarmCheckTargetEmployment>> employmentsMap = employments.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetClassification>> classificationsMap = classifications.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetJobTitle>> jobTitlesMap = jobTitles.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		Map<String, List<KfnmtAlarmCheckTargetBusinessType>> businessTypesMap = businessTypes.stream().collect(Collectors.groupingBy(entity -> entity.pk.targetConditionId));
		
		Map<String, List<KrcmtDailyErrorCode>> errorCodesMap = errorCodes.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyErrorCodePK.dailyAlarmConID));
		Map<String, List<KrcmtDailyWkRecord>> wkRecordsMap = wkRecords.stream().collect(Collectors.groupingBy(entity -> entity.krcmtDailyWkRecordPK.dailyAlarmConID));
		
		Map<String, List<KfnmtMonAlarmCode>> alarmCodesMap = alarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMonAlarmCodePK.monAlarmCheckConID));
		Map<String, List<KfnmtMulMonAlarmCode>> monAlarmCodesMap = monAlarmCodes.stream().collect(Collectors.groupingBy(entity -> entity.kfnmtMulMonAlarmCodePK.mulMonAlarmCondID));
		
		// Builds one aggregate per header, in header query order, from that header's lists and the
		// shared ID maps.
		List<AlarmCheckConditionByCategory> conditionByCategorys = new ArrayList<>();
		for (KfnmtAlarmCheckConditionCategory categoryEntity : conditionCategory) {
			List<KfnmtAlarmCheckConditionCategoryRole> roles = categoryRolesMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondErr> errs = agreeCondErrsMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<Kfnmt36AgreeCondOt> ots = agreeCondOtssMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			
			List<KfndtScheCondDayLink> dayLinks = condDayLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtScheCondMonthLink> monthLinks = condMonthLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtScheCondYearLink> yearLinks = condYearLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			List<KfndtWeekCondAlarmLink> alarms = alarmLinksMap.getOrDefault(Pair.of(categoryEntity.pk.category, categoryEntity.pk.code), new ArrayList<>());
			
			conditionByCategorys.add(KfnmtAlarmCheckConditionCategory.toDomain(categoryEntity, roles, errs, ots, dayLinks, monthLinks, yearLinks, alarms,
					employmentsMap, classificationsMap, jobTitlesMap, businessTypesMap,
					errorCodesMap, wkRecordsMap, alarmCodesMap, monAlarmCodesMap));
		}
		
		// clear JPA Cash to return immutable domain only
		conditionCategory.forEach(this.getEntityManager()::detach);
		// Detach follows the same order and coverage as in findAll, and the list built above is
		// returned unchanged.
		categoryRoles.forEach(this.getEntityManager()::detach);
		agreeCondErrs.forEach(this.getEntityManager()::detach);
		agreeCondOts.forEach(this.getEntityManager()::detach);
		
		condDayLinks.forEach(this.getEntityManager()::detach);
		condMonthLinks.forEach(this.getEntityManager()::detach);
		condYearLinks.forEach(this.getEntityManager()::detach);
		alarmLinks.forEach(this.getEntityManager()::detach);
		
		employments.forEach(this.getEntityManager()::detach);
		classifications.forEach(this.getEntityManager()::detach);
		jobTitles.forEach(this.getEntityManager()::detach);
		businessTypes.forEach(this.getEntityManager()::detach);
		
		errorCodes.forEach(this.getEntityManager()::detach);
		wkRecords.forEach(this.getEntityManager()::detach);
		
		alarmCodes.forEach(this.getEntityManager()::detach);
		monAlarmCodes.forEach(this.getEntityManager()::detach);
		
		return conditionByCategorys;
	}		
	
	@Override
	public List<AlarmCheckConditionByCategory> findByCategoryAndCode(String companyId, int category, List<String> codes) {
		String query = "SELECT c FROM KfnmtAlarmCheckConditionCategory c "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category = :category "
				+ "AND c.pk.code IN :codes ";
		List<KfnmtAlarmCheckConditionCategory> resultList = new ArrayList<>();
		
		// The codes are split into sub-lists of up to 1000, and one query runs for each. The
		// results are appended to resultList, so 2500 codes would produce three queries of 1000,
		// 1000 and 500 codes.
		CollectionUtil.split(codes, 1000, subList -> {
			resultList.addAll(this.queryProxy().query(query, KfnmtAlarmCheckConditionCategory.class)
					.setParameter("companyId", companyId)
					.setParameter("category", category)
					.setParameter("codes", subList)
					.getList());
		});
		// Results keep the order of the sub-list queries. Codes that match no header are simply
		// missing from the output, and these entities are not detached.
		return resultList.stream().map(c -> KfnmtAlarmCheckConditionCategory.toDomain(c)).collect(Collectors.toList());
	}
	
	/**
	 * Overload that accepts several categories. Only the codes are split into sub-lists; the full
	 * category list is bound to every query.
	 */
	@Override
	public List<AlarmCheckConditionByCategory> findByCategoryAndCode(String companyId, List<Integer> categories, List<String> codes) {
		// Matches any combination of a listed category and a listed code within the company, so
		// two categories and three codes can return up to six headers.
		String query = "SELECT c FROM KfnmtAlarmCheckConditionCategory c "
				+ "WHERE c.pk.companyId = :companyId "
				+ "AND c.pk.category in :category "
				+ "AND c.pk.code IN :codes ";
		List<KfnmtAlarmCheckConditionCategory> resultList = new ArrayList<>();
		
		// Each sub-list of at most 1000 codes is queried with the complete category list, and all
		// results go into one list.
		CollectionUtil.split(codes, 1000, subList -> {
			resultList.addAll(this.queryProxy().query(query, KfnmtAlarmCheckConditionCategory.class)
					.setParameter("companyId", companyId)
					.setParameter("category", categories)
					.setParameter("codes", subList)
					.getList());
		});
		return resultList.stream().map(c -> KfnmtAlarmCheckConditionCategory.toDomain(c)).collect(Collectors.toList());
	}	

	/**
	 * Inserts a new header built by fromDomain. Any child rows are persisted only if fromDomain
	 * places them in cascaded collections of the header entity.
	 */
	@Override
	public void add(AlarmCheckConditionByCategory domain) {
		this.commandProxy().insert(KfnmtAlarmCheckConditionCategory.fromDomain(domain));
	}
	

	
	/**
	 * Applies the domain's name, roles, extraction-target settings and category-specific children
	 * to the stored condition. If no row has the domain's key, the method does nothing and reports
	 * nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void update(AlarmCheckConditionByCategory domain) {
		// find by primary key returns the managed instance when one exists, so the field and
		// collection changes below act on the persistence context directly.
		Optional<KfnmtAlarmCheckConditionCategory> entityOpt = this.queryProxy()
				.find(new KfnmtAlarmCheckConditionCategoryPk(domain.getCompanyId(), domain.getCategory().value, domain.getCode().v()),
						KfnmtAlarmCheckConditionCategory.class);
		
		// Every change below happens only when the header exists; an update for an unknown key is
		// silently ignored.
		if (entityOpt.isPresent()) {
			KfnmtAlarmCheckConditionCategory entity = entityOpt.get();
			// Only the name is copied from the header's own scalar fields; category and code are
			// part of the key and stay unchanged.
			entity.name = domain.getName().v();
			
			// Reconciles roles by key: a new entity is built for each role ID in the domain, and
			// any whose key already exists is replaced by the existing managed entity. With old
			// roles R1 and R2 and domain roles R2 and R3, the new list becomes the managed R2 plus
			// a new R3, and R1 is no longer in the collection.
			List<KfnmtAlarmCheckConditionCategoryRole> oldListRole = entity.listAvailableRole;
			List<KfnmtAlarmCheckConditionCategoryRole> newListRole = domain.getListRoleId().stream().map(item ->
					new KfnmtAlarmCheckConditionCategoryRole(domain.getCompanyId(), domain.getCategory().value, domain.getCode().v(), item)).collect(Collectors.toList());
			// The nested loops compare every new key against every old key, with a cost of new
			// count times old count. break stops at the first old match because a key occurs at
			// most once in the old collection.
			for (KfnmtAlarmCheckConditionCategoryRole newRole: newListRole) {
				for (KfnmtAlarmCheckConditionCategoryRole oldRole: oldListRole) {
					if (oldRole.pk.equals(newRole.pk)) {
						// indexOf finds the position of newRole through equals. The element at
						// that position is replaced with the managed entity that has the same key.
						newListRole.set(newListRole.indexOf(newRole), oldRole);
						break;
					}
				}
			}
			// The rebuilt list replaces the header's collection, so only roles present in the
			// domain remain referenced from the entity.
			entity.listAvailableRole = newListRole;
			
			// Update KfnmtAlarmCheckTargetCondition
			entity.targetCondition.filterByBusinessType = domain.getExtractTargetCondition().isFilterByBusinessType();
			// The four filter flags are copied from the domain's extraction-target condition. This
			// dereferences entity.targetCondition directly, so the stored header must already have
			// a target condition.
			entity.targetCondition.filterByClassification = domain.getExtractTargetCondition().isFilterByClassification();
			entity.targetCondition.filterByEmployment = domain.getExtractTargetCondition().isFilterByEmployment();
			entity.targetCondition.filterByJobTitle = domain.getExtractTargetCondition().isFilterByJobTitle();
			
			// update Employment list
			List<KfnmtAlarmCheckTargetEmployment> oldListTargetEmployment = entity.targetCondition.listEmployment;
			// The target keys use the domain's extraction-target ID together with each employment
			// code. They match old entities only when that ID equals the stored one.
			List<KfnmtAlarmCheckTargetEmployment> newListTargetEmployment = domain.getExtractTargetCondition().getLstEmploymentCode().stream().map(item ->
					new KfnmtAlarmCheckTargetEmployment(domain.getExtractTargetCondition().getId(), item)).collect(Collectors.toList());
			for (KfnmtAlarmCheckTargetEmployment newTarget: newListTargetEmployment) {
				for (KfnmtAlarmCheckTargetEmployment oldTarget: oldListTargetEmployment) {
					if (oldTarget.pk.equals(newTarget.pk)) {
						newListTargetEmployment.set(newListTargetEmployment.indexOf(newTarget), oldTarget);
						break;
					}
				}
			}
			entity.targetCondition.listEmployment = newListTargetEmployment;
			
			// update Classification list
			List<KfnmtAlarmCheckTargetClassification> oldListTargetClassification = entity.targetCondition.listClassification;
			// The same reuse-by-key rebuild is applied to classifications: matching keys keep
			// their managed entity, and new codes get new entities.
			List<KfnmtAlarmCheckTargetClassification> newListTargetClassification = domain.getExtractTargetCondition().getLstClassificationCode().stream().map(item ->
					new KfnmtAlarmCheckTargetClassification(domain.getExtractTargetCondition().getId(), item)).collect(Collectors.toList());
			for (KfnmtAlarmCheckTargetClassification newTarget: newListTargetClassification) {
				for (KfnmtAlarmCheckTargetClassification oldTarget: oldListTargetClassification) {
					if (oldTarget.pk.equals(newTarget.pk)) {
						newListTargetClassification.set(newListTargetClassification.indexOf(newTarget), oldTarget);
						break;
					}
				}
			}
			entity.targetCondition.listClassification = newListTargetClassification;
			
			// udpate JobTitle list
			List<KfnmtAlarmCheckTargetJobTitle> oldListTargetJobTitle = entity.targetCondition.listJobTitle;
			// Job titles are keyed by job title ID instead of a code, but they are reconciled in
			// the same way.
			List<KfnmtAlarmCheckTargetJobTitle> newListTargetJobTitle = domain.getExtractTargetCondition().getLstJobTitleId().stream().map(item ->
					new KfnmtAlarmCheckTargetJobTitle(domain.getExtractTargetCondition().getId(), item)).collect(Collectors.toList());
			for (KfnmtAlarmCheckTargetJobTitle newTarget: newListTargetJobTitle) {
				for (KfnmtAlarmCheckTargetJobTitle oldTarget: oldListTargetJobTitle) {
					if (oldTarget.pk.equals(newTarget.pk)) {
						newListTargetJobTitle.set(newListTargetJobTitle.indexOf(newTarget), oldTarget);
						break;
					}
				}
			}
			entity.targetCondition.listJobTitle = newListTargetJobTitle;
			
			// update BusinessType list
			List<KfnmtAlarmCheckTargetBusinessType> oldListTargetBusinessType = entity.targetCondition.listBusinessType;
			// Business types follow the same pattern; after this step all four target lists mirror
			// the domain's lists exactly, in domain order.
			List<KfnmtAlarmCheckTargetBusinessType> newListTargetBusinessType = domain.getExtractTargetCondition().getLstBusinessTypeCode().stream().map(item ->
					new KfnmtAlarmCheckTargetBusinessType(domain.getExtractTargetCondition().getId(), item)).collect(Collectors.toList());
			for (KfnmtAlarmCheckTargetBusinessType newTarget: newListTargetBusinessType) {
				for (KfnmtAlarmCheckTargetBusinessType oldTarget: oldListTargetBusinessType) {
					if (oldTarget.pk.equals(newTarget.pk)) {
						newListTargetBusinessType.set(newListTargetBusinessType.indexOf(newTarget), oldTarget);
						break;
					}
				}
			}
			entity.targetCondition.listBusinessType = newListTargetBusinessType;

			// Category-specific children are rebuilt only for the matching category. For a daily
			// condition the domain's extraction condition must be a DailyAlarmCondition, or the
			// cast throws ClassCastException.
			if (entity.pk.category == AlarmCategory.DAILY.value) {
				DailyAlarmCondition dailyAlarmCondition = (DailyAlarmCondition) domain.getExtractionCondition();
				
				entity.dailyAlarmCondition.addApplication = dailyAlarmCondition.isAddApplication();
				entity.dailyAlarmCondition.conExtractedDaily = dailyAlarmCondition.getConExtractedDaily().value;
				
				
				// updating ErrorAlarmCodeList
				List<KrcmtDailyErrorCode> oldListErrorAlarmCode = entity.dailyAlarmCondition.listErrorAlarmCode;
				// Daily error-code keys use the domain's daily alarm condition ID. Old entities
				// are reused only where both that ID and the code match the stored key.
				List<KrcmtDailyErrorCode> newListErrorAlarmCode = dailyAlarmCondition.getErrorAlarmCode().stream().map(item ->
						new KrcmtDailyErrorCode(new KrcmtDailyErrorCodePK(dailyAlarmCondition.getDailyAlarmConID(), item))
					).collect(Collectors.toList());
				for (KrcmtDailyErrorCode newTarget: newListErrorAlarmCode) {
					for (KrcmtDailyErrorCode oldTarget: oldListErrorAlarmCode) {
						if (oldTarget.krcmtDailyErrorCodePK.equals(newTarget.krcmtDailyErrorCodePK)) {
							newListErrorAlarmCode.set(newListErrorAlarmCode.indexOf(newTarget), oldTarget);
							break;
						}
					}
				}
				entity.dailyAlarmCondition.listErrorAlarmCode = newListErrorAlarmCode;
				
				// updating WorkRecordList
				List<KrcmtDailyWkRecord> oldListWorkRecord = entity.dailyAlarmCondition.listExtractConditionWorkRecord;
				List<KrcmtDailyWkRecord> newListWorkRecord = dailyAlarmCondition.getExtractConditionWorkRecord().stream().map(item ->
					new KrcmtDailyWkRecord(new KrcmtDailyWkRecordPK(dailyAlarmCondition.getDailyAlarmConID(), item))
				).collect(Collectors.toList());
				for (KrcmtDailyWkRecord newTarget: newListWorkRecord) {
					for (KrcmtDailyWkRecord oldTarget: oldListWorkRecord) {
						if (oldTarget.krcmtDailyWkRecordPK.equals(newTarget.krcmtDailyWkRecordPK)) {
							newListWorkRecord.set(newListWorkRecord.indexOf(newTarget), oldTarget);
							break;
						}
					}
				}
				entity.dailyAlarmCondition.listExtractConditionWorkRecord = newListWorkRecord;
			}
			
			// For a monthly condition the extraction condition must be a MonAlarmCheckCon. Its
			// codes replace the stored monthly code list.
			if (entity.pk.category == AlarmCategory.MONTHLY.value) {
				MonAlarmCheckCon monAlarmCheckCon = (MonAlarmCheckCon) domain.getExtractionCondition();
				
				List<KfnmtMonAlarmCode> oldListErrorAlarmCode = entity.kfnmtMonAlarmCheckCon.listMonAlarmCode;
				// Unlike the daily branch, the monthly keys take their condition ID from the
				// stored entity, so the stored ID is kept even if the domain carries a different
				// one.
				List<KfnmtMonAlarmCode> newListErrorAlarmCode = monAlarmCheckCon.getArbExtraCon().stream().map(item ->
					new KfnmtMonAlarmCode(new KfnmtMonAlarmCodePK(entity.kfnmtMonAlarmCheckCon.monAlarmCheckConID, item))
				).collect(Collectors.toList());
				for (KfnmtMonAlarmCode newTarget: newListErrorAlarmCode) {
					for (KfnmtMonAlarmCode oldTarget: oldListErrorAlarmCode) {
						if (oldTarget.kfnmtMonAlarmCodePK.equals(newTarget.kfnmtMonAlarmCodePK)) {
							newListErrorAlarmCode.set(newListErrorAlarmCode.indexOf(newTarget), oldTarget);
							break;
						}
					}
				}
				entity.kfnmtMonAlarmCheckCon.listMonAlarmCode = newListErrorAlarmCode;
			}
			
			// For a multi-month condition the extraction condition must be a MulMonAlarmCond. Its
			// error-alarm condition IDs are reconciled like the monthly codes.
			if (entity.pk.category == AlarmCategory.MULTIPLE_MONTH.value) {
				MulMonAlarmCond mulMonAlarmCond = (MulMonAlarmCond) domain.getExtractionCondition();
				
				List<KfnmtMulMonAlarmCode> oldListErrorAlarmCode = entity.mulMonAlarmCond.listMulMonAlarmCode;
				// These keys are also built from the stored multi-month condition ID, not from the
				// domain.
				List<KfnmtMulMonAlarmCode> newListErrorAlarmCode = mulMonAlarmCond.getErrorAlarmCondIds().stream().map(item ->
					new KfnmtMulMonAlarmCode(new KfnmtMulMonAlarmCodePK(entity.mulMonAlarmCond.mulMonAlarmConID, item))
				).collect(Collectors.toList());
				for (KfnmtMulMonAlarmCode newTarget: newListErrorAlarmCode) {
					for (KfnmtMulMonAlarmCode oldTarget: oldListErrorAlarmCode) {
						if (oldTarget.kfnmtMulMonAlarmCodePK.equals(newTarget.kfnmtMulMonAlarmCodePK)) {
							newListErrorAlarmCode.set(newListErrorAlarmCode.indexOf(newTarget), oldTarget);
							break;
						}
					}
				}
				entity.mulMonAlarmCond.listMulMonAlarmCode = newListErrorAlarmCode;
			}
			
			// The four-week condition has no child list; only its check-condition value is copied
			// from the domain's enum.
			if (entity.pk.category == AlarmCategory.SCHEDULE_4WEEK.value) {
				AlarmCheckCondition4W4D schedule4Week = (AlarmCheckCondition4W4D) domain.getExtractionCondition();
				// The stored column holds the enum's value field instead of the enum object.
				entity.schedule4W4DAlarmCondition.fourW4DCheckCond = schedule4Week.getFourW4DCheckCond().value;
			}
			
			// The managed header, with every rebuilt collection attached, is handed to the command
			// proxy. For categories not matched above, only the name, roles and target settings
			// change.
			this.commandProxy().update(entity);
		}
	}

	/**
	 * Removes the header by its composite key. What happens to its child rows depends on how the
	 * entity mapping cascades removal.
	 */
	@Override
	public void delete(String companyId, int category, String alarmConditionCode) {
		this.commandProxy().remove(KfnmtAlarmCheckConditionCategory.class,
				new KfnmtAlarmCheckConditionCategoryPk(companyId, category, alarmConditionCode));
	}

	/**
	 * Checks existence by primary-key lookup instead of a query. It returns true only when a
	 * header with exactly this company, category and code is found.
	 */
	@Override
	public boolean isCodeExist(String companyId, int category, String code) {
		return this.queryProxy()
				.find(new KfnmtAlarmCheckConditionCategoryPk(companyId, category, code),
						KfnmtAlarmCheckConditionCategory.class)
				.isPresent();
	}
}
