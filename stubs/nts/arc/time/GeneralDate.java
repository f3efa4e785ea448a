/*
 * Stand-in for the framework's date type: a small working replacement with only the members that
 * this project calls, and the JPA converter that stores it as a DATE column.
 */
package nts.arc.time;

import java.sql.Date;
import java.time.LocalDate;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class GeneralDate {

	private final LocalDate date;

	private GeneralDate(LocalDate date) {
		this.date = date;
	}

	public static GeneralDate of(LocalDate date) {
		return new GeneralDate(date);
	}

	public LocalDate localDate() {
		return this.date;
	}

	@Override
	public String toString() {
		return this.date.toString();
	}

	@Converter(autoApply = true)
	public static class DateConverter implements AttributeConverter<GeneralDate, Date> {

		@Override
		public Date convertToDatabaseColumn(GeneralDate attribute) {
			return attribute == null ? null : Date.valueOf(attribute.date);
		}

		@Override
		public GeneralDate convertToEntityAttribute(Date dbData) {
			return dbData == null ? null : new GeneralDate(dbData.toLocalDate());
		}
	}
}
