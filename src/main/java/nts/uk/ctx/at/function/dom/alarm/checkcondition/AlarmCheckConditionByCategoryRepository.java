/*
 * Declares storage of alarm check conditions keyed by company, category number and code.
 * Categories are passed as ints. The list finders narrow by company alone, by one category, or by
 * categories together with codes.
 */
package nts.uk.ctx.at.function.dom.alarm.checkcondition;

import java.util.List;
import java.util.Optional;

public interface AlarmCheckConditionByCategoryRepository {

	Optional<AlarmCheckConditionByCategory> find(String companyId, int category, String code);

	List<AlarmCheckConditionByCategory> findAll(String companyId);

	List<AlarmCheckConditionByCategory> findByCategory(String companyId, int category);

	List<AlarmCheckConditionByCategory> findByCategoryAndCode(String companyId, int category, List<String> codes);

	List<AlarmCheckConditionByCategory> findByCategoryAndCode(String companyId, List<Integer> categories, List<String> codes);

	void add(AlarmCheckConditionByCategory domain);

	void update(AlarmCheckConditionByCategory domain);

	void delete(String companyId, int category, String alarmConditionCode);

	boolean isCodeExist(String companyId, int category, String code);
}
