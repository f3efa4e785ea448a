/*
 * Maps the per-company, per-execution-item export settings row to LGNMT_SENSE_LINK_EXPSET,
 * including the entry-date window and the optional mail fields. toEntity flattens a
 * SenseThunderLinkExportSet domain object into one instance. Primitive wrappers are unwrapped with
 * v(), the output type with its value field, and each Optional mail field becomes a nullable
 * string. getKey returns the embedded LgnmtSenseLinkExportSetPK as the identity that
 * ContractUkJpaEntity asks for.
 */
package nts.uk.ctx.at.function.infra.entity.link.sensethunder;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import nts.arc.primitive.PrimitiveValueBase;
import nts.arc.time.GeneralDate;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkExportSet;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/** センスサンダーAPI出力設定 */
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "LGNMT_SENSE_LINK_EXPSET")
public class LgnmtSenseLinkExportSet extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key has only the company and item code columns, so each company and item pair has at
	 * most one settings row.
	 */
	@EmbeddedId
	protected LgnmtSenseLinkExportSetPK lgnmtSenseLinkExportSetPK;

	/** 外部受入リンクコード */
	@Basic(optional = false)
	@Column(name = "APILINK_TYPE_CODE")
	private String apiLinkTypeCode;

	/** 個人情報の出力形式 */
	@Basic(optional = false)
	@Column(name = "IMP_PSN_OUTTYPE")
	private int impPersonalOutType;

	/** 入社日 */
	@Basic(optional = true)
	@Column(name = "EXP_ENTRYDATE_START")
	private GeneralDate exportEntryDateStart;

	/**
	 * Wrapper Boolean, copied straight from getExpEntryDateFlg() without unwrapping.
	 */
	@Basic(optional = false)
	@Column(name = "EXP_ENTRYDATE_FLG")
	private Boolean exportEntryDateFlg;

	@Basic(optional = true)
	@Column(name = "EXP_ENTRYDATE_END")
	private GeneralDate exportEntryDateEnd;

	/**
	 * Primitive int, filled from the domain's before-system-date value through v().
	 */
	@Basic(optional = true)
	@Column(name = "EXP_BEFORE_SYSDATE")
	private int exportBeforeSysDate;

	/** メール送信設定する */
	@Basic(optional = false)
	@Column(name = "EXP_MAIL_ATR")
	private Boolean exportmailAtribute;

	/** ホーム画面区分 */
	@Basic(optional = false)
	@Column(name = "EXP_TOPPAGE_FLG")
	private Boolean exportToppageFlg;

	/** 送信者メールアドレス */
	@Basic(optional = true)
	@Column(name = "SENDER_EMAIL")
	private String SenderEmail;

	/** 返信先メールアドレス */
	@Basic(optional = true)
	@Column(name = "REPLY_EMAIL")
	private String replyEmail;

	/** 件名 */
	@Basic(optional = true)
	@Column(name = "SUBJECT_CONTENT")
	private String subjectContent;

	/** 本文 */
	@Basic(optional = true)
	@Column(name = "EMAIL_CONTENT")
	private String emailContent;

	/**
	 * The embedded company and item code key is this entity's identity.
	 */
	@Override
	protected Object getKey() {
		return lgnmtSenseLinkExportSetPK;
	}

	/**
	 * An empty sender, reply, subject or body is stored as null; those columns allow null.
	 */
	public static LgnmtSenseLinkExportSet toEntity(SenseThunderLinkExportSet domain) {
		// Arguments are positional and must follow the field declaration order of the Lombok
		// all-args constructor. The neighbouring GeneralDate, Boolean and String parameters would
		// still compile if swapped, and their values would then go silently to the wrong columns.
		return new LgnmtSenseLinkExportSet(
				new LgnmtSenseLinkExportSetPK(domain.getCompanyId().v(), domain.getExecItemCode().v()),
				domain.getApiLinkTypeCode().v(), domain.getImportmOutPutType().value,
				domain.getExpEntryDateStart(), domain.getExpEntryDateFlg(),
				domain.getExpEntryDateEnd(), domain.getExtBeforeSystemdate().v(),
				domain.getExportMailAtribute(), domain.getDisplayCategoryTopPage(),
				/** 送信者メールアドレス */
				domain.getSenseThunderEmailSetting().getSenderMail().map(PrimitiveValueBase::v).orElse(null),
				/** 返信先メールアドレス */
				domain.getSenseThunderEmailSetting().getMailReply().map(PrimitiveValueBase::v).orElse(null),
				/** 件名 */
				domain.getSenseThunderEmailSetting().getApiLinkMailSubject().map(PrimitiveValueBase::v).orElse(null),
				/** 本文 */
				domain.getSenseThunderEmailSetting().getApiLinkMailContent().map(PrimitiveValueBase::v).orElse(null)

		);
	}

}
