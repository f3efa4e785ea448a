/*
 * Maps an e-value link execution setting from the domain into a JPA row of LGNMT_EVALUE_LINK_SET,
 * keyed by company ID and execution item code through the embedded LgnmtEvalueLinkSetPk.
 * fromDomain starts from a no-args entity and copies each value across, unwrapping value objects
 * with v() and enums with value. Optional domain values are copied only when present, so an absent
 * one leaves its field at the Java default.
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
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueLinkExecutionSetting;
import nts.uk.shr.infra.data.entity.ContractUkJpaEntity;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "LGNMT_EVALUE_LINK_SET")
public class LgnmtEvalueLinkSet extends ContractUkJpaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key built from the domain's company ID and execution item code; getKey hands back
	 * this same object.
	 */
	@EmbeddedId
	protected LgnmtEvalueLinkSetPk lgnmtEvalueLinkSetPk;

	// APILINK_TYPE_CODE
	@Column(name = "APILINK_TYPE_CODE")
	private String apiLinkTypeCode;
	// SKE_TYPE
	@Column(name = "SKE_TYPE")
	private int skeType;

	@Column(name = "SKE_DATE_START")
	private GeneralDate skeDateStart;

	@Column(name = "SKE_DATE_END")
	private GeneralDate skeDateEnd;

	@Column(name = "SKE_DATE_END_UPD")
	private GeneralDateTime skeDateEndUpd;

	// IMP_MAIL_FLG
	@Column(name = "IMP_MAIL_FLG")
	private boolean impMailFlg;

	@Column(name = "SENDER_EMAIL")
	private String senderEmail;

	@Column(name = "REPLY_EMAIL")
	private String replyEmail;

	@Column(name = "SUBJECT_CONTENT")
	private String subjectContent;

	@Column(name = "EMAIL_CONTENT")
	private String emailContent;
	// IMP_TOPPAGE_FLG
	@Column(name = "IMP_TOPPAGE_FLG")
	private boolean impToppageFlg;

	@Override
	protected Object getKey() {
		return lgnmtEvalueLinkSetPk;
	}

	/**
	 * create Entity from Domain
	 */
	public static LgnmtEvalueLinkSet fromDomain(EvalueLinkExecutionSetting domain) {

		LgnmtEvalueLinkSet entity = new LgnmtEvalueLinkSet();

		entity.setLgnmtEvalueLinkSetPk(new LgnmtEvalueLinkSetPk(
				domain.getCompanyId().v(), domain.getExecItemCode().v()));

		entity.setApiLinkTypeCode(domain.getApiLinkTypeCode().v());

		// Stores the period setting enum's int value field.
		entity.setSkeType(domain.getPeriodSetting().value);

		// Each schedule link date is set only when present; an absent one leaves its column null.
		domain.getScheduleLinkStartDate().ifPresent(startDate -> {
			entity.setSkeDateStart(startDate);
		});
		domain.getScheduleLinkEndDate().ifPresent(endDate -> {
			entity.setSkeDateEnd(endDate);
		});
		domain.getScheduleLinkUpdateEndDate().ifPresent(endDateUpdate -> {
			entity.setSkeDateEndUpd(endDateUpdate);
		});

		// Both flags are primitive booleans and are copied unconditionally.
		entity.setImpMailFlg(domain.isImportMailFlag());

		// With no mail setting, all four email columns stay null. Inside it, each part is optional
		// on its own, so a setting holding only a subject fills SUBJECT_CONTENT and leaves the
		// sender, reply and body null.
		domain.getEvalueMailSetting().ifPresent(mailSetting -> {
			mailSetting.getSenderMail().ifPresent(senderMail -> {
				entity.setSenderEmail(senderMail.v());
			});
			mailSetting.getMailReply().ifPresent(mailReply -> {
				entity.setReplyEmail(mailReply.v());
			});
			mailSetting.getApiLinkMailSubject().ifPresent(subject -> {
				entity.setSubjectContent(subject.v());
			});
			mailSetting.getApiLinkMailContent().ifPresent(content -> {
				entity.setEmailContent(content.v());
			});
		});
		entity.setImpToppageFlg(domain.isDisplayCategoryOnTopPage());

		return entity;
	}

}
