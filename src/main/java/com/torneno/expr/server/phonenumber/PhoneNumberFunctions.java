/*
 * registerFunctions binds the two ids to new instances of the nested functions. Both functions
 * share two helpers: text, which turns an argument into trimmed text or null, and region, which
 * turns the optional country code into a region libphonenumber supports. Each function validates
 * the region (and, when formatting, the output format) before looking at the number. A bad country
 * code or format is therefore an error even when the number is blank. Parse failures never raise
 * errors: formatting falls back to the text, and validation gives false.
 */
package com.torneno.expr.server.phonenumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.torneno.core.expr.Domain;
import com.torneno.core.expr.EvalPath;
import com.torneno.core.expr.Id;
import com.torneno.core.expr.TalsatraScriptContext;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.fn.FunctionModule;
import com.torneno.core.expr.fn.PublicFunction;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.tree.GenericFunctionRepository;
import com.torneno.suiteapi.common.exceptions.ErrorCode;

import java.util.Locale;

/**
 * Registers the phone number functions, backed by libphonenumber:
 * a!formatPhoneNumber(phoneNumber, [countryCode], [outputFormat]) writes a number in the E164,
 * INTERNATIONAL (default), NATIONAL or RFC3966 format, and a!isPhoneNumberValid(phoneNumber,
 * [countryCode]) tells whether it is a valid number. The country code (two letters, such as "US")
 * is the region a number without a leading + belongs to. A number that cannot be read is returned
 * as it is by the format function.
 */
public class PhoneNumberFunctions implements FunctionModule {

  public static final Id FORMAT_PHONE_NUMBER_ID = new Id(Domain.SYS, "formatPhoneNumber");
  public static final Id IS_PHONE_NUMBER_VALID_ID = new Id(Domain.SYS, "isPhoneNumberValid");

  /**
   * With the unknown region, parse can read only numbers that carry their own leading + and
   * calling code.
   */
  private static final String UNKNOWN_REGION = "ZZ";

  @Override
  public void registerFunctions(GenericFunctionRepository funcs) {
    funcs.register(FORMAT_PHONE_NUMBER_ID, new FormatPhoneNumber());
    funcs.register(IS_PHONE_NUMBER_VALID_ID, new IsPhoneNumberValid());
  }

  /**
   * Missing trailing arguments, nulls and blank strings all come out as null. Any other value is
   * taken by its string form, trimmed; for example, " 555 " gives "555".
   */
  static String text(Value[] args, int index) {
    if (args.length <= index || Value.isNull(args[index])) {
      return null;
    }
    String text = String.valueOf(args[index].dereference().getValue()).trim();
    return text.isEmpty() ? null : text;
  }

  /**
   * An absent or blank code gives ZZ. Otherwise the code is upper-cased, so "us" becomes "US", and
   * it must be a supported region. If it is not, the error carries the code as the caller wrote
   * it.
   */
  static String region(Value[] args, int index) {
    String countryCode = text(args, index);
    if (countryCode == null) {
      return UNKNOWN_REGION;
    }
    String region = countryCode.toUpperCase(Locale.ROOT);
    if (!PhoneNumberUtil.getInstance().getSupportedRegions().contains(region)) {
      throw new ExpressionRuntimeException(ErrorCode.PHONE_NUMBER_FUNCTIONS_INVALID_COUNTRY_CODE, countryCode);
    }
    return region;
  }

  static class FormatPhoneNumber extends PublicFunction {
    private static final long serialVersionUID = 1L;

    @Override
    public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
      check(args, 1, 3);
      String number = text(args, 0);
      String region = region(args, 1);
      String outputFormat = text(args, 2);
      PhoneNumberFormat format;
      try {
        // The name is matched case-insensitively against the PhoneNumberFormat constants, so
        // "e164" becomes E164. Any other name makes valueOf throw IllegalArgumentException, which
        // is reported as an expression error.
        format = outputFormat == null ? PhoneNumberFormat.INTERNATIONAL : PhoneNumberFormat.valueOf(outputFormat.toUpperCase(Locale.ROOT));
      } catch (IllegalArgumentException e) {
        throw new ExpressionRuntimeException(ErrorCode.FORMAT_PHONE_NUMBER_INVALID_OUTPUT_FORMAT, outputFormat);
      }
      // A blank or missing number formats to the empty string, not to null.
      if (number == null) {
        return Type.STRING.valueOf("");
      }
      PhoneNumberUtil util = PhoneNumberUtil.getInstance();
      try {
        // Example: "2025550123" with "US" and "E164" parses as a US number and comes back as
        // "+12025550123".
        return Type.STRING.valueOf(util.format(util.parse(number, region), format));
      } catch (NumberParseException e) {
        // Unreadable text comes back trimmed, not exactly as it was passed in.
        return Type.STRING.valueOf(number);
      }
    }
  }

  static class IsPhoneNumberValid extends PublicFunction {
    private static final long serialVersionUID = 1L;

    @Override
    public Value eval(EvalPath evalPath, Value[] args, TalsatraScriptContext asc) {
      check(args, 1, 2);
      String number = text(args, 0);
      String region = region(args, 1);
      // A blank number is invalid, but only after the country code has passed validation.
      if (number == null) {
        return Value.FALSE;
      }
      PhoneNumberUtil util = PhoneNumberUtil.getInstance();
      try {
        PhoneNumber parsed = util.parse(number, region);
        // parse only reads the text; isValidNumber then checks it against the region's numbering
        // patterns, so a number that parses but fits no pattern gives false.
        return util.isValidNumber(parsed) ? Value.TRUE : Value.FALSE;
      } catch (NumberParseException e) {
        return Value.FALSE;
      }
    }
  }
}
