/*
 * JPA entity for table LGNMT_SENSE_LINK_IMPSET, one row per company and execution item code,
 * holding import-setting values and optional e-mail texts. The static toEntity builds a row from a
 * SenseThunderLinkImportSet domain object. It unwraps primitive values with v(), takes the enum's
 * value as an int, and copies the date-times and Boolean flags as they are. The composite key
 * lives in the embedded LgnmtSenseLinkImportSetPK, and getKey hands that key to the
 * ContractUkJpaEntity base class.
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
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkImportSet;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

/**
 * 
 * @Description 外部連携受入設定
 */
@Entity
@Table(name = "LGNMT_SENSE_LINK_IMPSET")
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class LgnmtSenseLinkImportSet extends ContractUkJpaEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	// ID
	@EmbeddedId
	protected LgnmtSenseLinkImportSetPK lgnmtSenseLinkImportSetPK;
	// APILINK_TYPE_CODE
	@Basic(optional = false)
	@Column(name = "APILINK_TYPE_CODE")
	private String apiLinkTypeCode;
	// IMP_DKK_TYPE
	@Basic(optional = false)
	@Column(name = "IMP_DKK_TYPE")
	private int importDkkType;
	// IMP_DKK_DATE_START
	@Basic(optional = true)
	@Column(name = "IMP_DKK_DATE_START")
	private GeneralDateTime importEntryDateStart;
	// IMP_DKK_DATE_FLG
	@Basic(optional = false)
	@Column(name = "IMP_DKK_DATE_FLG")
	private Boolean importDkkDateFlg;
	// IMP_DKK_DATE_END
	@Basic(optional = true)
	@Column(name = "IMP_DKK_DATE_END")
	private GeneralDateTime importDkkDateEnd;
	// IMP_BEFORE_SYSTIME
	@Basic(optional = true)
	@Column(name = "IMP_BEFORE_SYSTIME")
	private int importBeforeSysTime;
	// IMP_GOBACK_TIME
	@Basic(optional = true)
	@Column(name = "IMP_GOBACK_TIME")
	private int importGobackTime;
	// IMP_MAIL_FLG
	@Basic(optional = false)
	@Column(name = "IMP_MAIL_FLG")
	private Boolean importMailFlg;
	// IMP_TOPPAGE_FLG
	@Basic(optional = false)
	@Column(name = "IMP_TOPPAGE_FLG")
	private Boolean importToppageFlg;
	// SENDER_EMAIL
	@Basic(optional = true)
	@Column(name = "SENDER_EMAIL")
	private String senderEmail;
	// REPLY_EMAIL
	@Basic(optional = true)
	@Column(name = "REPLY_EMAIL")
	private String replyEmail;
	// SUBJECT_CONTENT
	@Basic(optional = true)
	@Column(name = "SUBJECT_CONTENT")
	private String subjectContent;
	// EMAIL_CONTENT
	@Basic(optional = true)
	@Column(name = "EMAIL_CONTENT")
	private String emailContent;

	/**
	 * Supplies the base class with the embedded company and execution-item key as this row's
	 * identity.
	 */
	@Override
	protected Object getKey() {
		return lgnmtSenseLinkImportSetPK;
	}

	/**
	 * The arguments are positional for the Lombok all-args constructor, so they must follow the
	 * field declaration order exactly. Several neighbours share a type: the two ints, the two
	 * GeneralDateTime values, the Boolean flags and the four e-mail Strings. Reordering those
	 * fields, or these arguments, would still compile but would store values in the wrong columns.
	 * For example, swapping the declarations of importBeforeSysTime and importGobackTime would
	 * write the before-system-time value into IMP_GOBACK_TIME.
	 */
	public static LgnmtSenseLinkImportSet toEntity(SenseThunderLinkImportSet domain) {
		// An empty sender, reply, subject or content is stored as null; those columns are optional.
		return new LgnmtSenseLinkImportSet(
				new LgnmtSenseLinkImportSetPK(
						domain.getCompanyId().v(), 
						domain.getExecItemCode().v()), 
				domain.getApiLinkTypeCode().v(),
				domain.getImportDkkType().value, 
				domain.getImportDkkDateStart(), 
				domain.getImportDkkFlg(), 
				domain.getImportDkkDateEnd(), 
				domain.getImportBeforeSystemTime().v(),
				domain.getImportGobackTime().v(), 
				domain.getImportMailFlg(), 
				domain.getDisplayCategoryTopPage(), 
				domain.getSenseThunderEmailSetting().getSenderMail().map(PrimitiveValueBase::v).orElse(null),
				domain.getSenseThunderEmailSetting().getMailReply().map(PrimitiveValueBase::v).orElse(null), 
				domain.getSenseThunderEmailSetting().getApiLinkMailSubject().map(PrimitiveValueBase::v).orElse(null),
				domain.getSenseThunderEmailSetting().getApiLinkMailContent().map(PrimitiveValueBase::v).orElse(null)
				);
	}
}
