/*
 * Maps one e-value schedule link work record from the domain into a JPA row of
 * LGNMT_EVALUE_SKE_D_WK, keyed by company, employee and date through LgnmtEvalueSkeDWkPk.
 * fromDomain starts from a no-args entity and copies identifiers, work type and time codes, clock
 * values, the link status and optional original-schedule values. Optional values are copied only
 * when present.
 */
package nts.uk.ctx.at.function.infra.entity.link.evalue;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import nts.arc.time.GeneralDate;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueScheduleLinkWorkRecord;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "LGNMT_EVALUE_SKE_D_WK")
public class LgnmtEvalueSkeDWk extends ContractUkJpaEntity
		implements Serializable {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	protected LgnmtEvalueSkeDWkPk lgnmtEvalueSkeDWkPk;

	// PID
	@Column(name = "PID")
	private String pid;
	// SCD
	@Column(name = "SCD")
	private String scd;
	// SCHE_ID
	@Column(name = "SCHE_ID")
	private String scheId;
	// PSN_SCHE_ID
	@Column(name = "PSN_SCHE_ID")
	private String psnScheId;
	// SCHE_SUB
	@Column(name = "SCHE_SUB")
	private String scheSub;
	// WKTP_CD
	@Column(name = "WKTP_CD")
	private String wktpCd;
	// WKTM_CD
	@Column(name = "WKTM_CD")
	private String wktmCd;
	// ATD_DT_CLOCK
	@Column(name = "ATD_DT_CLOCK")
	private int atdDtClock;
	// LVW_DT_CLOCK
	@Column(name = "LVW_DT_CLOCK")
	private int lvwDtClock;
	// OPE_ATR
	@Column(name = "OPE_ATR")
	private int OpeAtr;
	// LINK_ST
	@Column(name = "LINK_ST")
	private int linkSt;
	// LINK_WK_SKE_ID
	@Column(name = "LINK_WK_SKE_ID")
	private String linkWkSkeId;
	// ORG_WK_SKE_DT
	@Column(name = "ORG_WK_SKE_DT")
	private GeneralDate orgWkSkeDt;
	// ORG_WK_SKE_ATD
	@Column(name = "ORG_WK_SKE_ATD")
	private int orgWkSkeAtd;
	// ORG_WK_SKE_LVW
	@Column(name = "ORG_WK_SKE_LVW")
	private int orgWkSkeLvw;
	// LINK_RES_CODE
	@Column(name = "LINK_RES_CODE")
	private String linkResCode;
	// LINK_ERR_LOG
	@Column(name = "LINK_ERR_LOG")
	private String linkErrLog;

	@Override
	protected Object getKey() {
		return lgnmtEvalueSkeDWkPk;
	}

	/**
	 * create Entity from Domain
	 */
	public static LgnmtEvalueSkeDWk fromDomain(EvalueScheduleLinkWorkRecord domain) {

		// Columns not assigned below (SCHE_ID, PSN_SCHE_ID, OPE_ATR, LINK_WK_SKE_ID,
		// LINK_RES_CODE, LINK_ERR_LOG) keep the constructor defaults: null for strings and 0 for
		// ints.
		LgnmtEvalueSkeDWk entity = new LgnmtEvalueSkeDWk();

		// The key includes the date as well as company and employee, so each employee has at most
		// one row per day.
		entity.setLgnmtEvalueSkeDWkPk(new LgnmtEvalueSkeDWkPk(
				domain.getCompanyId().v(), domain.getEmployeeId().v(), domain.getYmd()));
		
		entity.setPid(domain.getPersonId().v());
		entity.setScd(domain.getEmployeeCode().v());
		
		// The subject is a plain string with no v() unwrapping; when it is absent, SCHE_SUB stays
		// null.
		domain.getScheduleSubject().ifPresent(scheduleSubject -> entity.setScheSub(scheduleSubject));

		entity.setWktpCd(domain.getWorkTypeCode().v());

		entity.setWktmCd(domain.getWorkTimeCode().v());
		// Clock values are copied as plain ints with no conversion.
		entity.setAtdDtClock(domain.getAtdClock());
		entity.setLvwDtClock(domain.getLvwClock());

		// Stores the integration status enum's int value field.
		entity.setLinkSt(domain.getIntegrationStatus().value);

		// The original date stays null when absent.
		domain.getOriginalScheduleYMD().ifPresent(orgSchYMD -> {
			entity.setOrgWkSkeDt(orgSchYMD);
		});
		// The original clocks go into primitive ints, so an absent value leaves 0, the same as a
		// present 0.
		domain.getOriginalScheduleAtdClock().ifPresent(orgAtd -> {
			entity.setOrgWkSkeAtd(orgAtd);
		});
		domain.getOriginalScheduleLvwClock().ifPresent(orgLvw -> {
			entity.setOrgWkSkeLvw(orgLvw);
		});

		return entity;
	}

}
