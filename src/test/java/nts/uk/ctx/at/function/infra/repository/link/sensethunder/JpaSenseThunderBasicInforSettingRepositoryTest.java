/*
 * Exercises JpaSenseThunderBasicInforSettingRepository on export and import settings, each keyed
 * by a company id and code 01 and carrying a mail setting with BCC and CC address lists. The exp
 * and imp helpers derive every field from one number n. getExp and getImp flatten a stored setting
 * into a list in a fixed order, so one assertEquals checks all fields at once. The update tests
 * show that the type and flag passed in decide which of the date, count and go-back fields are
 * written, while the mail parts and addresses are replaced as a whole.
 */
package nts.uk.ctx.at.function.infra.repository.link.sensethunder;

import static nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderImportType.PRE_LASTTIME;
import static nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderImportType.STAMPED_DATE;
import static nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderOutputType.JOIN_DATE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import example.Example;
import nts.arc.time.GeneralDate;
import nts.arc.time.GeneralDateTime;
import nts.uk.ctx.at.function.dom.link.mailsettings.ApiLinkMailSetting;
import nts.uk.ctx.at.function.dom.link.mailsettings.MailAddress;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderImportType;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkExportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderLinkImportSet;
import nts.uk.ctx.at.function.dom.link.sensethunder.SenseThunderOutputType;

class JpaSenseThunderBasicInforSettingRepositoryTest {

	private final EntityManager em = Example.entityManager();
	private final JpaSenseThunderBasicInforSettingRepository repo = new JpaSenseThunderBasicInforSettingRepository();
	{
		repo.setEntityManager(em);
	}

	private static GeneralDate d(int day) {
		return GeneralDate.of(LocalDate.of(2024, 5, day));
	}

	private static GeneralDateTime dt(int day) {
		return GeneralDateTime.of(LocalDateTime.of(2024, 5, day, 9, 0));
	}

	private static ApiLinkMailSetting mail(String tag) {
		return mail(tag, List.of(), List.of());
	}

	/** Mail parts named after tag, or none for a null tag. */
	private static ApiLinkMailSetting mail(String tag, List<String> bcc, List<String> cc) {
		return tag == null ? ApiLinkMailSetting.createFromJavaType(null, null, null, null, bcc, cc)
				: ApiLinkMailSetting.createFromJavaType("sub" + tag, "body" + tag, "re" + tag, "from" + tag, bcc, cc);
	}

	/** Values made from n; dates start at day n and end at day n + 10. */
	private static SenseThunderLinkExportSet exp(String cid, SenseThunderOutputType type, int n, boolean flg, ApiLinkMailSetting m) {
		// The n % 2 == 1 argument reads back as the mail attribute and n % 2 == 0 as the top-page
		// display flag, so for n = 1 they are true and false, and for n = 2 they swap; n itself
		// reads back as the before-system-date count.
		return SenseThunderLinkExportSet.createFromJavaType(cid, "01", "T" + n, n % 2 == 0, type.value, flg, n % 2 == 1,
				n, d(n + 10), d(n), m);
	}

	private static SenseThunderLinkImportSet imp(String cid, SenseThunderImportType type, int n, boolean flg, ApiLinkMailSetting m) {
		// Same pattern as exp, with n + 100 read back as the go-back time: n = 1 stores 101 and n
		// = 4 stores 104.
		return SenseThunderLinkImportSet.createFromJavaTypeTemp(cid, "01", "T" + n, n % 2 == 0, flg, type.value,
				n % 2 == 1, n, dt(n + 10), dt(n), n + 100, m);
	}

	/** The mail parts; the addresses sorted, since they are read back in no set order. */
	private static List<Object> mailRow(ApiLinkMailSetting m) {
		return Arrays.asList(m.getSenderMail(), m.getMailReply(), m.getApiLinkMailSubject(), m.getApiLinkMailContent(),
				sorted(m.getSentBCCEmail()), sorted(m.getSentCCEmail()));
	}

	private static List<String> sorted(List<MailAddress> addresses) {
		return addresses.stream().map(MailAddress::v).sorted().collect(Collectors.toList());
	}

	private List<Object> getExp(String cid) {
		SenseThunderLinkExportSet s = Example.call(em, () -> repo.getSenseThunderLinkExportSet(cid, "01")).get();
		// Positions are 0 type code, 1 type, 2 start, 3 flag, 4 end, 5 count, 6 mail attribute, 7
		// top-page flag and 8 mail row; the subList and get(8) calls below rely on this order.
		return Arrays.asList(s.getApiLinkTypeCode().v(), s.getImportmOutPutType(), s.getExpEntryDateStart(),
				s.getExpEntryDateFlg(), s.getExpEntryDateEnd(), s.getExtBeforeSystemdate().v(), s.getExportMailAtribute(),
				s.getDisplayCategoryTopPage(), mailRow(s.getSenseThunderEmailSetting()));
	}

	private List<Object> getImp(String cid) {
		SenseThunderLinkImportSet s = Example.call(em, () -> repo.getSenseThunderLinkImportSet(cid, "01")).get();
		// Same layout as getExp, with the go-back time put in at 6, which moves the mail row to 9.
		return Arrays.asList(s.getApiLinkTypeCode().v(), s.getImportDkkType(), s.getImportDkkDateStart(),
				s.getImportDkkFlg(), s.getImportDkkDateEnd(), s.getImportBeforeSystemTime().v(),
				s.getImportGobackTime().v(), s.getImportMailFlg(), s.getDisplayCategoryTopPage(),
				mailRow(s.getSenseThunderEmailSetting()));
	}

	@Test
	void insertAndGet() {
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST1", JOIN_DATE, 1, false,
				mail("1", List.of("b1", "b2"), List.of("c1")))));
		assertEquals(Arrays.asList("T1", JOIN_DATE, d(1), false, d(11), 1, true, false,
				mailRow(mail("1", List.of("b1", "b2"), List.of("c1")))), getExp("ST1"));
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST2", PRE_LASTTIME, 1, false,
				mail("1", List.of("b1"), List.of("c1", "c2")))));
		assertEquals(Arrays.asList("T1", PRE_LASTTIME, dt(1), false, dt(11), 1, 101, true, false,
				mailRow(mail("1", List.of("b1"), List.of("c1", "c2")))), getImp("ST2"));
		// ST1 holds only an export setting, so the import lookup under the same keys is empty.
		assertFalse(Example.call(em, () -> repo.getSenseThunderLinkImportSet("ST1", "01")).isPresent());
	}

	@Test
	void updateExportWritesOnlyTheFieldsOfItsType() {
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST3", JOIN_DATE, 1, true,
				mail("1", List.of("b1"), List.of()))));
		// stored BCC replaced, CC added to none
		Example.run(em, () -> repo.updateExportSenseThunder(exp("ST3", JOIN_DATE, 2, true,
				mail("2", List.of("b2", "b3"), List.of("c2")))));
		// With JOIN_DATE, the n = 2 update writes both dates and the two parity flags but keeps
		// the type code T1 and the count 1.
		assertEquals(Arrays.asList("T1", JOIN_DATE, d(2), true, d(12), 1, false, true,
				mailRow(mail("2", List.of("b2", "b3"), List.of("c2")))), getExp("ST3"));
		Example.run(em, () -> repo.updateExportSenseThunder(exp("ST3", SenseThunderOutputType.SYSTEM_DATE, 3, true,
				mail("3", List.of(), List.of("c3")))));
		// With SYSTEM_DATE, the count 3 is written while the dates from the n = 2 update stay.
		assertEquals(Arrays.asList("T1", SenseThunderOutputType.SYSTEM_DATE, d(2), true, d(12), 3, true, false,
				mailRow(mail("3", List.of(), List.of("c3")))), getExp("ST3"));
		// with the flag off the end date is kept
		Example.run(em, () -> repo.updateExportSenseThunder(exp("ST3", JOIN_DATE, 4, false,
				mail("3", List.of(), List.of("c3")))));
		// The start becomes d(4) and the flag false, but the end stays d(12) rather than d(14).
		assertEquals(Arrays.asList(d(4), false, d(12), 3), getExp("ST3").subList(2, 6));
	}

	@Test
	void updateImportWritesOnlyTheFieldsOfItsType() {
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST4", STAMPED_DATE, 1, true,
				mail("1", List.of("b1"), List.of()))));
		Example.run(em, () -> repo.updateImportSenseThunder(imp("ST4", STAMPED_DATE, 2, true,
				mail("2", List.of("b2", "b3"), List.of("c2")))));
		// As for export, STAMPED_DATE writes the dates but keeps count 1 and go-back 101.
		assertEquals(Arrays.asList("T1", STAMPED_DATE, dt(2), true, dt(12), 1, 101, false, true,
				mailRow(mail("2", List.of("b2", "b3"), List.of("c2")))), getImp("ST4"));
		Example.run(em, () -> repo.updateImportSenseThunder(imp("ST4", SenseThunderImportType.SYSTEM_DATE, 3, true,
				mail("3", List.of(), List.of("c3")))));
		// SYSTEM_DATE writes count 3 only; the go-back time stays 101.
		assertEquals(Arrays.asList("T1", SenseThunderImportType.SYSTEM_DATE, dt(2), true, dt(12), 3, 101, true, false,
				mailRow(mail("3", List.of(), List.of("c3")))), getImp("ST4"));
		Example.run(em, () -> repo.updateImportSenseThunder(imp("ST4", PRE_LASTTIME, 4, true,
				mail("3", List.of(), List.of("c3")))));
		// PRE_LASTTIME writes only the go-back time, 104; the dates, flag and count keep their
		// earlier values.
		assertEquals(Arrays.asList(PRE_LASTTIME, dt(2), true, dt(12), 3, 104),
				getImp("ST4").subList(1, 7));
		// with the flag off the end date is kept
		Example.run(em, () -> repo.updateImportSenseThunder(imp("ST4", STAMPED_DATE, 5, false,
				mail("3", List.of(), List.of("c3")))));
		// Start dt(5) and flag false are written; end dt(12), count 3 and go-back 104 remain.
		assertEquals(Arrays.asList(dt(5), false, dt(12), 3, 104), getImp("ST4").subList(2, 7));
	}

	@Test
	void deleteRemovesTheRowAndItsAddresses() {
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST5", JOIN_DATE, 1, true,
				mail("1", List.of("b1"), List.of("c1")))));
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST6", STAMPED_DATE, 1, true,
				mail("1", List.of("b1"), List.of("c1")))));
		Example.run(em, () -> repo.deleteExportSenseThunder("ST5", "01"));
		Example.run(em, () -> repo.deleteImportSenseThunder("ST6", "01"));
		assertFalse(Example.call(em, () -> repo.getSenseThunderLinkExportSet("ST5", "01")).isPresent());
		assertFalse(Example.call(em, () -> repo.getSenseThunderLinkImportSet("ST6", "01")).isPresent());
		// saved again without addresses, none of the old ones come back
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST5", JOIN_DATE, 1, true,
				mail("1"))));
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST6", STAMPED_DATE, 1, true,
				mail("1"))));
		// Index 8 of getExp and index 9 of getImp hold the mail row; empty address lists here mean
		// the deletes removed the b1 and c1 addresses stored under the same keys.
		assertEquals(mailRow(mail("1")), getExp("ST5").get(8));
		assertEquals(mailRow(mail("1")), getImp("ST6").get(9));
	}

	@Test
	void settingWithoutMailPartsSavesAndUpdates() {
		// mail(null) passes null for all four text parts and empty address lists.
		ApiLinkMailSetting none = mail(null);
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST7", JOIN_DATE, 2, false, none)));
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST8", SenseThunderImportType.SYSTEM_DATE, 2, false, none)));
		// A setting with no mail parts stores and reads back as four nulls and two empty lists.
		assertEquals(Arrays.asList("T2", JOIN_DATE, d(2), false, d(12), 2, false, true,
				mailRow(none)), getExp("ST7"));
		assertEquals(Arrays.asList("T2", SenseThunderImportType.SYSTEM_DATE, dt(2), false, dt(12), 2, 102, false, true,
				mailRow(none)), getImp("ST8"));
		// an update without mail parts clears the stored ones
		Example.run(em, () -> repo.insertExportSenseThunder(exp("ST9", JOIN_DATE, 1, true,
				mail("1"))));
		Example.run(em, () -> repo.insertImportSenseThunder(imp("ST10", SenseThunderImportType.SYSTEM_DATE, 1, true,
				mail("1"))));
		Example.run(em, () -> repo.updateExportSenseThunder(exp("ST9", JOIN_DATE, 1, true, none)));
		Example.run(em, () -> repo.updateImportSenseThunder(imp("ST10", SenseThunderImportType.SYSTEM_DATE, 1, true, none)));
		assertEquals(mailRow(none), getExp("ST9").get(8));
		assertEquals(mailRow(none), getImp("ST10").get(9));
	}
}
