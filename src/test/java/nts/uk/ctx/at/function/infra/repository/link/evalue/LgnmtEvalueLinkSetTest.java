/*
 * Checks how LgnmtEvalueLinkSet.fromDomain maps an EvalueLinkExecutionSetting onto columns:
 * saveAndRead persists the built entity, reads it back by company ELS and item code, and lists
 * eleven columns in a fixed order. Absent Optionals are expected to become nulls.
 */
package nts.uk.ctx.at.function.infra.repository.link.evalue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import example.Example;
import nts.arc.time.GeneralDate;
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.ApiLinkTypeCode;
import nts.uk.ctx.at.function.dom.link.CompanyId;
import nts.uk.ctx.at.function.dom.link.ExecutionItemCode;
import nts.uk.ctx.at.function.dom.link.evalue.EvalueLinkExecutionSetting;
import nts.uk.ctx.at.function.dom.link.evalue.ScheduleAcquisitionMethod;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;
import nts.uk.ctx.at.function.infra.entity.link.evalue.LgnmtEvalueLinkSet;
import nts.uk.ctx.at.function.infra.entity.link.evalue.LgnmtEvalueLinkSetPk;

class LgnmtEvalueLinkSetTest {

	private final EntityManager em = Example.entityManager();

	private List<Object> saveAndRead(String item, ScheduleAcquisitionMethod method, Optional<GeneralDate> date,
			Optional<GeneralDateTime> dateTime, boolean flag, Optional<ApiLinkMailSetting> mail) {
		// The end date is the start plus one day, and the last argument is !flag, so the
		// assertions expect impToppageFlg to be the opposite of impMailFlg.
		LgnmtEvalueLinkSet e = LgnmtEvalueLinkSet.fromDomain(new EvalueLinkExecutionSetting(new CompanyId("ELS"),
				new ExecutionItemCode(item), new ApiLinkTypeCode("T" + item), method, date,
				date.map(d -> GeneralDate.of(d.localDate().plusDays(1))), dateTime, flag, mail, !flag));
		Example.run(em, () -> em.persist(e));
		LgnmtEvalueLinkSet r = em.find(LgnmtEvalueLinkSet.class, new LgnmtEvalueLinkSetPk("ELS", item));
		// Index order: 0 link type, 1 method, 2 start, 3 end, 4 end update, 5 mail flag, 6 sender,
		// 7 reply, 8 subject, 9 body, 10 toppage flag.
		return Arrays.asList(r.getApiLinkTypeCode(), r.getSkeType(), r.getSkeDateStart(), r.getSkeDateEnd(),
				r.getSkeDateEndUpd(), r.isImpMailFlg(), r.getSenderEmail(), r.getReplyEmail(), r.getSubjectContent(),
				r.getEmailContent(), r.isImpToppageFlg());
	}

	@Test
	void persistsEverySetColumn() {
		GeneralDate d = GeneralDate.of(LocalDate.of(2024, 5, 1));
		GeneralDateTime t = GeneralDateTime.of(LocalDateTime.of(2024, 5, 3, 9, 0));
		// SPECIFIED_DATES is stored as 1; the mail setting's third argument lands in the reply
		// column and its fourth in the sender column.
		assertEquals(Arrays.asList("T01", 1, d, GeneralDate.of(LocalDate.of(2024, 5, 2)), t, true, "from@x", "re@x",
				"subj", "body", false),
				saveAndRead("01", ScheduleAcquisitionMethod.SPECIFIED_DATES, Optional.of(d), Optional.of(t), true,
						Optional.of(ApiLinkMailSetting.createFromJavaType("subj", "body", "re@x", "from@x", List.of(), List.of()))));
	}

	@Test
	void absentOptionalsAreNull() {
		// SCHEDULE_LINK_PERIOD is stored as 0, and with flag false the mail flag is false and the
		// toppage flag true. In the next check, subList(6, 10) picks sender, reply, subject and
		// body, each null when the mail setting's parts are null.
		assertEquals(Arrays.asList("T02", 0, null, null, null, false, null, null, null, null, true),
				saveAndRead("02", ScheduleAcquisitionMethod.SCHEDULE_LINK_PERIOD, Optional.empty(), Optional.empty(),
						false, Optional.empty()));
		// a mail setting whose parts are absent
		assertEquals(Arrays.asList(null, null, null, null), saveAndRead("03", ScheduleAcquisitionMethod.SCHEDULE_LINK_PERIOD,
				Optional.empty(), Optional.empty(), false,
				Optional.of(ApiLinkMailSetting.createFromJavaType(null, null, null, null, List.of(), List.of()))).subList(6, 10));
	}
}
