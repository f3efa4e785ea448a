package nts.uk.ctx.at.function.infra.entity.alarm.checkcondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.PrimaryKeyJoinColumns;
import javax.persistence.Table;

import lombok.NoArgsConstructor;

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
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.Kfnmt36AgreeCondErr;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.Kfnmt36AgreeCondOt;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.Kfnmt36AgreeCondPK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.KfnmtAlCheckConAg;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.agree36.KfnmtAlCheckSubConAg;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyAlarmCondition;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyErrorCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyErrorCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyWkRecord;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.daily.KrcmtDailyWkRecordPK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.fourweekfourdayoff.KfnmtAlarmCheck4W4D;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly.KfnmtMonAlarmCheckCon;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly.KfnmtMonAlarmCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.monthly.KfnmtMonAlarmCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth.KfnmtMulMonAlarmCode;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth.KfnmtMulMonAlarmCodePK;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.multimonth.KfnmtMulMonAlarmCond;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondDayLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondLinkPk;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondMonthLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.schedule.KfndtScheCondYearLink;
import nts.uk.ctx.at.function.infra.entity.alarm.checkcondition.weekly.KfndtWeekCondAlarmLink;
import nts.uk.ctx.at.shared.dom.alarmList.AlarmCategory;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * カテゴリ別アラームチェック条件. The entity owns the whole aggregate: every child row is removed
 * with it, and a child dropped from one of its lists is deleted.
 */
@NoArgsConstructor
@Entity
@Table(name = "KFNMT_AL_CHECK_CON_CAT")
public class KfnmtAlarmCheckConditionCategory extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key of company id, category number and condition code. Every child built in
	 * fromDomain copies these three values so its join columns match this row.
	 */
	@EmbeddedId
	public KfnmtAlarmCheckConditionCategoryPk pk;

	/**
	 * Condition name, stored as the raw string of AlarmCheckConditionName.
	 */
	@Column(name = "NAME")
	public String name;

	/**
	 * Role rows, joined on all three key columns, which the role table holds.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<KfnmtAlarmCheckConditionCategoryRole> listAvailableRole;

	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "TARGET_CONDITION_ID")
	public KfnmtAlarmCheckTargetCondition targetCondition;

	/**
	 * Set only for the DAILY category and referenced through DAILY_ALARM_CON_ID; other categories
	 * leave it null.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "DAILY_ALARM_CON_ID")
	public KrcmtDailyAlarmCondition dailyAlarmCondition;

	/**
	 * Set only for SCHEDULE_4WEEK. It shares this row's primary key instead of using a foreign-key
	 * column, which is why fromDomain gives it the same key values.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@PrimaryKeyJoinColumns({ @PrimaryKeyJoinColumn(name = "CID", referencedColumnName = "CID"),
			@PrimaryKeyJoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@PrimaryKeyJoinColumn(name = "CD", referencedColumnName = "CD") })
	public KfnmtAlarmCheck4W4D schedule4W4DAlarmCondition;

	/**
	 * Set only for MONTHLY, referenced through MON_ALARM_CHECK_CON_ID.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "MON_ALARM_CHECK_CON_ID")
	public KfnmtMonAlarmCheckCon kfnmtMonAlarmCheckCon;

	/**
	 * Set only for MULTIPLE_MONTH, referenced through MUL_MON_ALARM_COND_ID.
	 */
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumn(name = "MUL_MON_ALARM_COND_ID")
	public KfnmtMulMonAlarmCond mulMonAlarmCond;

	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@PrimaryKeyJoinColumns({ @PrimaryKeyJoinColumn(name = "CID", referencedColumnName = "CID"),
			@PrimaryKeyJoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@PrimaryKeyJoinColumn(name = "CD", referencedColumnName = "CD") })
	public KfnmtAlCheckConAg alCheckConAg;

	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@PrimaryKeyJoinColumns({ @PrimaryKeyJoinColumn(name = "CID", referencedColumnName = "CID"),
			@PrimaryKeyJoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@PrimaryKeyJoinColumn(name = "CD", referencedColumnName = "CD") })
	public KfnmtAlCheckSubConAg alCheckSubConAg;

	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@PrimaryKeyJoinColumns({ @PrimaryKeyJoinColumn(name = "CID", referencedColumnName = "CID"),
			@PrimaryKeyJoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@PrimaryKeyJoinColumn(name = "CD", referencedColumnName = "CD") })
	public KfnmtMasterCheckAlarmCheckCon masterCheckAlarmCheckCon;

	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
	@PrimaryKeyJoinColumns({ @PrimaryKeyJoinColumn(name = "CID", referencedColumnName = "CID"),
			@PrimaryKeyJoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@PrimaryKeyJoinColumn(name = "CD", referencedColumnName = "CD") })
	public KfnmtAppApprovalCondition appApprovalCondition;

	/**
	 * One row per id in the domain's error id list, keyed by the parent key plus that id, so the
	 * ids in the list must be distinct.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<Kfnmt36AgreeCondErr> listAgreeCondErr;

	/**
	 * Overtime id rows, keyed the same way as the error rows through Kfnmt36AgreeCondPK.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<Kfnmt36AgreeCondOt> listAgreeCondOt;

	/**
	 * The day, month, year and weekly link lists all use KfndtScheCondLinkPk, with the condition
	 * id as the fourth key part after the parent's three.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<KfndtScheCondDayLink> listScheCondDayLink;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<KfndtScheCondMonthLink> listScheCondMonthLink;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<KfndtScheCondYearLink> listScheCondYearLink;

	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@JoinColumns({ @JoinColumn(name = "CID", referencedColumnName = "CID"),
			@JoinColumn(name = "CATEGORY", referencedColumnName = "CATEGORY"),
			@JoinColumn(name = "CD", referencedColumnName = "CD") })
	public List<KfndtWeekCondAlarmLink> listWeekCondAlarmLink;

	/**
	 * Gives the base entity class the composite key.
	 */
	@Override
	protected Object getKey() {
		return pk;
	}

	/**
	 * Builds the domain from the entity and child rows that were read apart: the lists belong to
	 * this condition, the maps hold the rows of each child id.
	 */
	public static AlarmCheckConditionByCategory toDomain(KfnmtAlarmCheckConditionCategory entity,
			List<KfnmtAlarmCheckConditionCategoryRole> roles, List<Kfnmt36AgreeCondErr> errs,
			List<Kfnmt36AgreeCondOt> ots, List<KfndtScheCondDayLink> dayLinks,
			List<KfndtScheCondMonthLink> monthLinks, List<KfndtScheCondYearLink> yearLinks,
			List<KfndtWeekCondAlarmLink> weekLinks,
			Map<String, List<KfnmtAlarmCheckTargetEmployment>> employments,
			Map<String, List<KfnmtAlarmCheckTargetClassification>> classifications,
			Map<String, List<KfnmtAlarmCheckTargetJobTitle>> jobTitles,
			Map<String, List<KfnmtAlarmCheckTargetBusinessType>> businessTypes,
			Map<String, List<KrcmtDailyErrorCode>> errorCodes, Map<String, List<KrcmtDailyWkRecord>> wkRecords,
			Map<String, List<KfnmtMonAlarmCode>> monAlarmCodes,
			Map<String, List<KfnmtMulMonAlarmCode>> mulMonAlarmCodes) {
		// The target may be absent. The domain then gets a null target condition instead of an
		// exception.
		KfnmtAlarmCheckTargetCondition target = entity.targetCondition;
		// Each filter list is looked up by the target's own id, not the parent key. For target-1
		// with only the employment row EMP01, the employment lookup gives [EMP01]. Lookups that
		// find no entry become empty lists through map.
		AlarmCheckTargetCondition targetCondition = target == null ? null
				: new AlarmCheckTargetCondition(target.id, target.filterByBusinessType, target.filterByJobTitle,
						target.filterByEmployment, target.filterByClassification,
						map(businessTypes.get(target.id), c -> c.pk.code),
						map(jobTitles.get(target.id), c -> c.pk.code),
						map(employments.get(target.id), c -> c.pk.code),
						map(classifications.get(target.id), c -> c.pk.code));

		// Converts the stored int back to the enum. This category, not which detail field happens
		// to be filled, decides the detail read below.
		AlarmCategory category = AlarmCategory.valueOf(entity.pk.category);
		// Stays null for any category without a case below.
		ExtractionCondition extractionCondition = null;
		// Each case reads its detail entity directly. A DAILY row whose dailyAlarmCondition is
		// null throws NullPointerException here, and the same holds for the other three cases and
		// their fields.
		switch (category) {
		case DAILY:
			KrcmtDailyAlarmCondition daily = entity.dailyAlarmCondition;
			// Error codes and work-record condition ids are found under the daily condition's own
			// id; with main's data, daily-1 yields [S001, S002] and [record-1].
			extractionCondition = new DailyAlarmCondition(daily.dailyAlarmConID,
					ConExtractedDaily.valueOf(daily.conExtractedDaily), daily.addApplication,
					map(errorCodes.get(daily.dailyAlarmConID), c -> c.krcmtDailyErrorCodePK.errorAlarmCode),
					map(wkRecords.get(daily.dailyAlarmConID), c -> c.krcmtDailyWkRecordPK.workRecordConditionId));
			break;
		case MONTHLY:
			// Arbitrary extraction ids come from the monthly code rows grouped under this id.
			String monthlyId = entity.kfnmtMonAlarmCheckCon.monAlarmCheckConID;
			extractionCondition = new MonAlarmCheckCon(monthlyId,
					map(monAlarmCodes.get(monthlyId), c -> c.kfnmtMonAlarmCodePK.extraConditionId));
			break;
		case MULTIPLE_MONTH:
			// Error alarm condition ids come from the multi-month code rows grouped under this id.
			String multiMonthId = entity.mulMonAlarmCond.mulMonAlarmConID;
			extractionCondition = new MulMonAlarmCond(multiMonthId,
					map(mulMonAlarmCodes.get(multiMonthId), c -> c.kfnmtMulMonAlarmCodePK.errorAlarmCondId));
			break;
		case SCHEDULE_4WEEK:
			// The four-week detail has no child rows; only its stored int is converted. An int
			// with no matching FourW4DCheckCond throws NoSuchElementException.
			extractionCondition = new AlarmCheckCondition4W4D(
					FourW4DCheckCond.valueOf(entity.schedule4W4DAlarmCondition.fourW4DCheckCond));
			break;
		}

		// Company, code and name come from the entity. The six id lists come from the passed
		// lists, each reduced to its id, and a null list becomes empty.
		return new AlarmCheckConditionByCategory(entity.pk.companyId, category,
				new AlarmCheckConditionCode(entity.pk.code), new AlarmCheckConditionName(entity.name),
				map(roles, r -> r.pk.roleId), targetCondition, extractionCondition,
				map(errs, e -> e.kfnmt36AgreeCondErrPK.id), map(ots, o -> o.kfnmt36AgreeCondOtPK.id),
				map(dayLinks, l -> l.pk.condId), map(monthLinks, l -> l.pk.condId),
				map(yearLinks, l -> l.pk.condId), map(weekLinks, l -> l.pk.condId));
	}

	/**
	 * Builds the domain from the entity's own associations; gives what the other toDomain gives.
	 */
	public static AlarmCheckConditionByCategory toDomain(KfnmtAlarmCheckConditionCategory entity) {
		KfnmtAlarmCheckTargetCondition target = entity.targetCondition;
		KrcmtDailyAlarmCondition daily = entity.dailyAlarmCondition;
		return toDomain(entity, entity.listAvailableRole, entity.listAgreeCondErr, entity.listAgreeCondOt,
				entity.listScheCondDayLink, entity.listScheCondMonthLink, entity.listScheCondYearLink,
				entity.listWeekCondAlarmLink,
				byId(target, t -> t.id, t -> t.listEmployment),
				byId(target, t -> t.id, t -> t.listClassification),
				byId(target, t -> t.id, t -> t.listJobTitle),
				byId(target, t -> t.id, t -> t.listBusinessType),
				byId(daily, d -> d.dailyAlarmConID, d -> d.listErrorAlarmCode),
				byId(daily, d -> d.dailyAlarmConID, d -> d.listExtractConditionWorkRecord),
				byId(entity.kfnmtMonAlarmCheckCon, m -> m.monAlarmCheckConID, m -> m.listMonAlarmCode),
				byId(entity.mulMonAlarmCond, m -> m.mulMonAlarmConID, m -> m.listMulMonAlarmCode));
	}

	/**
	 * Builds the whole aggregate from the domain; the category decides which detail it gets.
	 */
	public static KfnmtAlarmCheckConditionCategory fromDomain(AlarmCheckConditionByCategory domain) {
		// Key values copied into every child below; the code is unwrapped with v().
		String companyId = domain.getCompanyId();
		int category = domain.getCategory().value;
		String code = domain.getCode().v();

		KfnmtAlarmCheckConditionCategory entity = new KfnmtAlarmCheckConditionCategory();
		entity.pk = new KfnmtAlarmCheckConditionCategoryPk(companyId, category, code);
		entity.name = domain.getName().v();
		// One role row per role id, each carrying the parent's key; an empty role list gives no
		// rows.
		entity.listAvailableRole = map(domain.getListRoleId(),
				id -> new KfnmtAlarmCheckConditionCategoryRole(companyId, category, code, id));

		AlarmCheckTargetCondition target = domain.getExtractTargetCondition();
		String targetId = target.getId();
		// The four filter lists become child rows keyed by the target id. With main's data this
		// yields one employment row (target-1, EMP01) and no rows of the other three kinds.
		entity.targetCondition = new KfnmtAlarmCheckTargetCondition(targetId, target.isFilterByBusinessType(),
				target.isFilterByJobTitle(), target.isFilterByEmployment(), target.isFilterByClassification(),
				map(target.getLstBusinessTypeCode(), c -> new KfnmtAlarmCheckTargetBusinessType(targetId, c)),
				map(target.getLstJobTitleId(), c -> new KfnmtAlarmCheckTargetJobTitle(targetId, c)),
				map(target.getLstEmploymentCode(), c -> new KfnmtAlarmCheckTargetEmployment(targetId, c)),
				map(target.getLstClassificationCode(), c -> new KfnmtAlarmCheckTargetClassification(targetId, c)));

		// Each id list becomes rows whose key is the parent key plus the id; an empty list gives
		// no rows.
		entity.listAgreeCondErr = map(domain.getAgreeCondErrIds(),
				id -> new Kfnmt36AgreeCondErr(new Kfnmt36AgreeCondPK(companyId, category, code, id)));
		entity.listAgreeCondOt = map(domain.getAgreeCondOtIds(),
				id -> new Kfnmt36AgreeCondOt(new Kfnmt36AgreeCondPK(companyId, category, code, id)));
		entity.listScheCondDayLink = map(domain.getScheCondDayLinkIds(),
				id -> new KfndtScheCondDayLink(new KfndtScheCondLinkPk(companyId, category, code, id)));
		entity.listScheCondMonthLink = map(domain.getScheCondMonthLinkIds(),
				id -> new KfndtScheCondMonthLink(new KfndtScheCondLinkPk(companyId, category, code, id)));
		entity.listScheCondYearLink = map(domain.getScheCondYearLinkIds(),
				id -> new KfndtScheCondYearLink(new KfndtScheCondLinkPk(companyId, category, code, id)));
		entity.listWeekCondAlarmLink = map(domain.getWeekCondAlarmLinkIds(),
				id -> new KfndtWeekCondAlarmLink(new KfndtScheCondLinkPk(companyId, category, code, id)));

		// Only the detail matching the category is built. The cast throws ClassCastException when
		// the extraction condition is of another type, e.g. a DAILY condition carrying a
		// MonAlarmCheckCon.
		switch (domain.getCategory()) {
		case DAILY:
			DailyAlarmCondition daily = (DailyAlarmCondition) domain.getExtractionCondition();
			String dailyId = daily.getDailyAlarmConID();
			// The daily condition's id keys its error-code and work-record rows. With main's data,
			// daily-1 gets error rows S001 and S002 and one work-record row for record-1.
			entity.dailyAlarmCondition = new KrcmtDailyAlarmCondition(dailyId, daily.isAddApplication(),
					daily.getConExtractedDaily().value,
					map(daily.getErrorAlarmCode(), c -> new KrcmtDailyErrorCode(new KrcmtDailyErrorCodePK(dailyId, c))),
					map(daily.getExtractConditionWorkRecord(),
							c -> new KrcmtDailyWkRecord(new KrcmtDailyWkRecordPK(dailyId, c))));
			break;
		case MONTHLY:
			MonAlarmCheckCon monthly = (MonAlarmCheckCon) domain.getExtractionCondition();
			String monthlyId = monthly.getMonAlarmCheckConID();
			entity.kfnmtMonAlarmCheckCon = new KfnmtMonAlarmCheckCon(monthlyId, map(monthly.getArbExtraCon(),
					c -> new KfnmtMonAlarmCode(new KfnmtMonAlarmCodePK(monthlyId, c))));
			break;
		case MULTIPLE_MONTH:
			MulMonAlarmCond multiMonth = (MulMonAlarmCond) domain.getExtractionCondition();
			String multiMonthId = multiMonth.getMulMonAlarmConID();
			entity.mulMonAlarmCond = new KfnmtMulMonAlarmCond(multiMonthId, map(multiMonth.getErrorAlarmCondIds(),
					c -> new KfnmtMulMonAlarmCode(new KfnmtMulMonAlarmCodePK(multiMonthId, c))));
			break;
		case SCHEDULE_4WEEK:
			AlarmCheckCondition4W4D fourWeek = (AlarmCheckCondition4W4D) domain.getExtractionCondition();
			// The four-week row takes a key equal to the parent's, as its shared-primary-key
			// mapping requires.
			entity.schedule4W4DAlarmCondition = new KfnmtAlarmCheck4W4D(
					new KfnmtAlarmCheckConditionCategoryPk(companyId, category, code),
					fourWeek.getFourW4DCheckCond().value);
			break;
		}
		// Detail fields for categories other than the one handled stay null.
		return entity;
	}

	/** Maps each item; no rows give an empty list. */
	private static <T, R> List<R> map(List<T> items, Function<T, R> mapper) {
		// A null list stands for rows not found or not loaded; otherwise each item is mapped in
		// order, duplicates included.
		return items == null ? new ArrayList<>() : items.stream().map(mapper).collect(Collectors.toList());
	}

	/** The child rows of one owner under its id, as the queries of the repository group them. */
	private static <P, C> Map<String, List<C>> byId(P owner, Function<P, String> id, Function<P, List<C>> rows) {
		return owner == null ? Collections.emptyMap() : Collections.singletonMap(id.apply(owner), rows.apply(owner));
	}
}
