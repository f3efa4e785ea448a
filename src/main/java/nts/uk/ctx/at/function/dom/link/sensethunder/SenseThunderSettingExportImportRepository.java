/*
 * Declares storage of the export and import settings, each addressed by company id and execution
 * item code. The two kinds have separate get, insert, update and delete methods, and the getters
 * return Optional.
 */
package nts.uk.ctx.at.function.dom.link.sensethunder;

import java.util.Optional;

/**
 * Repository of the Sense Thunder export and import settings.
 */
public interface SenseThunderSettingExportImportRepository {

	Optional<SenseThunderLinkExportSet> getSenseThunderLinkExportSet(String companyId, String execItemCode);

	Optional<SenseThunderLinkImportSet> getSenseThunderLinkImportSet(String companyId, String execItemCode);

	void insertExportSenseThunder(SenseThunderLinkExportSet exportDomain);

	void updateExportSenseThunder(SenseThunderLinkExportSet exportDomain);

	void insertImportSenseThunder(SenseThunderLinkImportSet importDomain);

	void updateImportSenseThunder(SenseThunderLinkImportSet importDomain);

	void deleteExportSenseThunder(String companyId, String execItemCode);

	void deleteImportSenseThunder(String companyId, String execItemCode);
}
