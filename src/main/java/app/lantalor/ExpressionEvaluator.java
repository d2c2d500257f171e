/*
 * Evaluates a calculator expression held as text and returns the number as "value|true", or an
 * "Error!..." or "false" string on failure. evaluate first normalizes the text, then scans it
 * once, turning every operator into a pair of parallel entries, a value and the operator after it,
 * so value i, operator i and value i+1 form one step. Bracketed parts are evaluated by a recursive
 * call whose "value|true" result is parsed back into a number. The lists are then reduced in
 * passes: powers first, then sin, cos, tan with multiplication and division, then addition and
 * subtraction, which gives the usual precedence.
 */
package app.lantalor;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no state between calls besides the constant below; each evaluate call builds its own
 * lists.
 */
public class ExpressionEvaluator {
	/**
	 * Converts degrees to radians (times pi / 180) before sin, cos and tan, and inverse results
	 * back to degrees (times 180 / pi).
	 */
	private final double pi = Math.PI;

	// Returns true if s is one of the operators, and false if it is not.
	private Boolean isOperator(String s) {
		// S, C and T are the one-letter function names produced by the small option of evaluate,
		// so they count as operators here too.
		String[] operators = new String[] { "*", "/", "+", "-", "^", "S", "C",
				"T" };
		boolean flag = false;
		for (int k = 0; k < operators.length; k++) {
			if (s.equals(operators[k])) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	// check for number
	private boolean isNumber(String s) {
		try {
			// Anything parseDouble accepts counts, so an empty pending number returns false and
			// the callers store 0.0 in its place.
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException ne) {
			return false;
		}
	}

	// evaluate the math expression, s.
	public String evaluate(String s, double x, int memory, boolean inv,
			boolean deg, boolean hyp, boolean rad, boolean trg, boolean paren,
			boolean small) {

		double ans = 0.0;
		double value1;
		double result = 0.0;

		double absNum = 0.0;

		String[] saveSplit = new String[2];

		// The next operator entry goes at index count - 1 after count is incremented, and the
		// final trailing value goes at index count.
		int count = 0; // holds the count of the number.
		// value_list and operation_list stay parallel: value i, operator i and value i+1 form one
		// binary step, and value_list ends one entry longer.
		ArrayList<Double> value_list = new ArrayList<>();
		ArrayList<String> operation_list = new ArrayList<>();

		try {
			// choose between normal and hyperbolic trigonometric functions.
			String mode = "normal";
			// mode picks the formula set used by the S, C and T cases; the hyperbolic formulas
			// still need rad or deg as well.
			if (!hyp) {
				mode = "normal";
			} else {
				mode = "hype";
			}

			// clear the entries.
			if (paren) {
				value_list.clear();
				operation_list.clear();
			}

			// Line breaks are removed everywhere, not only at the ends, so a multi-line expression
			// scans as one line.
			s = s.trim();
			s = s.replace("\r\n", "");
			s = s.replace("\r", "");
			s = s.replace("\n", "");
			String data = s;
			int data_len = data == null ? 0 : data.length();
			data = "";
			for (int k = 0; k < data_len; k++) {
				String ch = s.substring(k, k + 1);

				// With small, each s, c or t and the two characters after it become one upper-case
				// letter, so 2*sin(30) becomes 2*S(30); any other word starting with these letters
				// loses its next two characters the same way.
				if (small) {
					// function names are kept as their upper-case first
					// letter and the next two letters are skipped.
					switch (ch) {
					case "s":
					case "S":
						data = data + ch.toUpperCase(Locale.US);
						k += 2;
						break;
					case "c":
					case "C":
						data = data + ch.toUpperCase(Locale.US);
						k += 2;
						break;
					case "t":
					case "T":
						data = data + ch.toUpperCase(Locale.US);
						k += 2;
						break;
					default:
						data = data + ch;
					}

				} else {
					data = data + ch;
				}
			}
			s = data;
			s = s.trim();
			int input_len = s == null ? 0 : s.length();
			// Blank text, or text of only spaces and line breaks, stops here with an error string
			// instead of a result.
			if (input_len == 0) {
				return "Error!No expression to evaluate";
			}

			// number present in the expression
			String number = "";
			// value of the last evaluated parenthesis.
			double num_back = 0.0;
			// last index reached while searching for a Right Parenthesis.
			int close_index = 0;

			boolean paren_value = false; // a parenthesis value waits to be stored.
			boolean reduced_operator = false; // the next value is negative.
			// Rejects a second '.' inside one number, so 1.2.3 returns the decimal error; it is
			// reset each time number is stored.
			boolean decimal_exists = false;

			for (int pos = 0; pos < input_len; pos++) {

				try {
					String operator = s.substring(pos, pos + 1);

					switch (operator) {
					case "0":
					case "1":
					case "2":
					case "3":
					case "4":
					case "5":
					case "6":
					case "7":
					case "8":
					case "9":
					case ".":
						// strip decimal point and the values for further
						// computation
						if (operator.equals(".")) {
							if (decimal_exists) {
								return "Error!Invalid decimal point exists.";
							}
							decimal_exists = true;
						}
						number = number + operator;

						// a number right after a parenthesis means multiply.
						if (paren_value) {

							// For (2+3)4 the digit 4 arrives with paren_value set, so 5.0 is
							// stored with a "*" operator and 4 starts the next value, giving 20.
							count++;
							// add 0.0 to the value list.
							value_list.add(count - 1, 0.0);
							// add operation entry.
							operation_list.add(count - 1, "*");

							// copy the value from the parenthesis.
							if (paren_value) {
								value_list.set(count - 1, num_back);
								// check for reduced sign (-).
								if (reduced_operator) {
									value_list.set(count - 1,
											value_list.get(count - 1) * -1.0);
								}
								paren_value = false;
							}
							// copy the value from the input's data.
							else {
								if (!isNumber(number)) {
									value_list.set(count - 1, 0.0);
								} else {
									value_list.set(count - 1,
											Double.valueOf(number));
								}
								// check for reduced sign (-).
								if (reduced_operator) {
									value_list.set(count - 1,
											value_list.get(count - 1) * -1.0);
								}
								// reset number;
								number = "";
								decimal_exists = false;
							}
							// copy the character into the operation list.
							operation_list.set(count - 1, "*");
							reduced_operator = false;
						}
						break;

					case "(":
						// determine whether a value stands right before the
						// Left Parenthesis, which means multiply.
						if (pos > 0 && !isOperator(s.substring(pos - 1, pos))) {
							// A previous character that is not an operator, such as a digit or
							// ')', means an implied product: 2(3+4) stores 2 with "*" before the
							// bracket and gives 14.
							count++;
							// add character to the value list.
							value_list.add(count - 1, 0.0);
							// add operation entry.
							operation_list.add("*");
							// copy the value from the parenthesis.
							if (paren_value) {
								value_list.set(count - 1, num_back);
								// check for reduced sign (-).
								if (reduced_operator) {

									value_list
											.set(count - 1,
													value_list
															.get(count - 1) * -1.0);
								}
								paren_value = false;
							}
							// copy the value from the input's data.
							else {
								if (!isNumber(number)) {
									value_list.set(count - 1, 0.0);
								} else {
									value_list.set(count - 1,
											Double.valueOf(number));
								}

								// check for reduced sign (-).
								if (reduced_operator) {
									value_list
											.set(count - 1,
													value_list
															.get(count - 1) * -1.0);
								}
								// reset number;
								decimal_exists = false;
								number = "";
							}
							// copy the character into the operation
							// list.
							operation_list.set(count - 1, "*");

							// Counts brackets while scanning forward; the ')' that makes the close
							// count equal the open count is the match, so nested pairs inside are
							// passed over.
							int open_count = 1;
							int close_count = 0;
							for (int j = pos + 1; j < input_len; j++) {
								if (s.substring(j, j + 1).equals("(")) {
									open_count++;
								}

								if (s.substring(j, j + 1).equals(")")) {
									close_count++;
								}

								if (s.substring(j, j + 1).equals(")")
										&& (close_count == open_count)) {
									// The inner text is already shortened, so small is passed as
									// false to keep its letters from being collapsed a second
									// time.
									String saveIt = evaluate(
											s.substring(pos + 1, j), num_back,
											memory + pos, inv, deg, hyp, rad,
											trg, true, false);
									// Success strings end in |true while the error strings and
									// "false" never contain it, so any inner failure becomes a
									// general error here.
									if (!saveIt.contains("true")) {
										return "Error! Check data!";
									}
									// Splitting on | leaves the number first, e.g. "7.0|true"
									// gives 7.0.
									saveSplit = saveIt.split("\\|");
									num_back = Double.parseDouble(saveSplit[0]);
									close_index = j;
									paren_value = true;
									break;
								}
								// When no match exists the loop ends with close_index on the last
								// character and paren_value still false.
								close_index = j;
							}

							// check first for missing operator
							// after Right Parenthesis.
							if (!paren_value) {
								return "Error!Operation(*,-,+ etc) must exist after the Parenthesis.";
							}

							reduced_operator = false;
							// Jumping pos to the matching ')' makes the outer loop resume after
							// it, so the bracket contents are not scanned again at this level.
							pos = close_index;

						} else {
							// Without an implied product the same matching scan runs, starting
							// just after the '('.
							int open_count = 1;
							int close_count = 0;
							int start = pos + 1;
							int j;
							for (j = start; j < input_len; j++) {
								if (s.substring(j, j + 1).equals("(")) {
									open_count++;
								}

								if (s.substring(j, j + 1).equals(")")) {
									close_count++;
								}

								if (s.substring(j, j + 1).equals(")")
										&& (close_count == open_count)) {
									String saveIt = evaluate(
											s.substring(start, j), num_back,
											memory + pos, inv, deg, hyp, rad,
											trg, true, false);
									if (!saveIt.contains("true")) {
										return "Error!Check data!";
									}
									saveSplit = saveIt.split("\\|");
									num_back = Double.parseDouble(saveSplit[0]);
									paren_value = true;
									break;
								}
								close_index = j;
							}
							// j reaches input_len only when the scan ran out without finding a
							// match.
							if (j < input_len) {
								pos = j;
							} else {
								pos = close_index;
							}

							// check first for missing Right Parenthesis.
							if (!paren_value) {
								return "Error! Missing )";
							}
							close_index = pos;
						}
						break;

					case ")":
						// Matched ')' characters are always jumped over by the '(' case, so
						// reaching one here means it has no opening partner.
						return "Error!Missing ( .";

					case "*":
					case "/":
					case "+":
					case "-":
					case "^":
					case "S":
					case "s":
					case "T":
					case "C":
						// a leading + or - only sets the sign of the next
						// value.
						boolean sign_only;
						// With no pending number and no bracket value, + and - act as signs: each
						// - flips reduced_operator, so --3 and -+-3 both read as 3.
						if (number.equals("") && !paren_value) {
							if (operator.equals("+") || operator.equals("-")) {
								if (operator.equals("-")) {
									reduced_operator = !reduced_operator;
								}
								sign_only = true;
							} else {
								sign_only = false;
							}

							// S, C and T may open a term with nothing before them; they get a 0.0
							// placeholder value, so S30 becomes values 0, 30 with operator S.
							if (!sign_only && !operator.equals("S")
									&& !operator.equals("T")
									&& !operator.equals("C")) {
								return "Error!missing number before operation ( "
										+ operator + " ).";
							}
						} else {
							sign_only = false;
						}

						if (!sign_only) {
							// An operator as the last character has no right-hand value, so 5+
							// returns this error.
							if (pos == input_len - 1) {
								return "Error!missing number before operation ( "
										+ operator + " ).";
							}
							// save the character and its value to the array
							// list.
							count++;
							// add 0.0 to the value list.
							value_list.add(count - 1, 0.0);
							// add operation entry.
							operation_list.add(count - 1, "*");

							// special case for negative power (-x^2, -x^6, e.t.c
							if (reduced_operator && operator.equals("^")) {
								// For -2^2 the minus becomes its own -1 entry joined by "*", and
								// the base 2 gets a separate unsigned entry, so the power applies
								// first and the result is -4.
								value_list.set(count - 1, -1.0);
								operation_list.set(count - 1, "*");
								// special case for -x^2/4.
								if (count > 1) {
									// After a "/" the -1 entry takes that operator instead,
									// keeping 8/-2^2 a division that gives -2.
									switch (operation_list.get(count - 2)) {
									case "/":
										operation_list.set(count - 1, "/");
										break;
									case "^":
										operation_list.set(count - 1, "^");
									default:
										// do nothing.
									}
								}
								// add 0.0 to the value list.
								count++;
								value_list.add(count - 1, 0.0);
								// add operation entry.
								operation_list.add(count - 1, "*");
								reduced_operator = false;
							}

							// copy the value from the parenthesis.
							if (paren_value) {
								// A bracket value takes priority over digits as the left operand,
								// and the sign flag applies to it the same way.
								value_list.set(count - 1, num_back);
								// check for reduced sign (-).
								if (reduced_operator) {
									value_list.set(count - 1,
											value_list.get(count - 1) * -1.0);
								}
								paren_value = false;
							}

							else {
								// An empty number, as after a function letter, is stored as 0.0.
								if (!isNumber(number)) {
									value_list.set(count - 1, 0.0);
								}

								else {
									value_list.set(count - 1,
											Double.valueOf(number));
								}

								// check for reduced sign (-).
								if (reduced_operator) {
									value_list.set(count - 1,
											value_list.get(count - 1) * -1.0);
								}

								// reset number;
								number = "";
								decimal_exists = false;
							}

							// copy the character into the operation list.
							operation_list.set(count - 1, operator);
							reduced_operator = false;
						}
						break;

					default:
						// any other character is ignored.
						break;
					}

				} catch (Exception e) {
					// Any exception while handling one character, such as a bad number in a nested
					// result, ends the whole evaluation with "false".
					return "false";
				}

			}

			// reserve one entry for the last value.
			value_list.add(count, 0.0);

			// copy the value from the parenthesis.
			if (paren_value) {
				// The trailing entry is filled from a pending bracket value first, else from
				// pending digits; with neither it keeps the 0.0 placeholder.
				value_list.set(count, num_back);
				// check for reduced sign (-).
				if (reduced_operator) {
					value_list.set(count, value_list.get(count) * -1.0);
				}
			} else if (!number.equals("")) {
				// copy the value from the input's data.
				if (!isNumber(number)) {
					value_list.set(count, 0.0);
				} else {
					value_list.set(count, Double.valueOf(number));
				}

				// check for reduced sign (-).
				if (reduced_operator) {
					value_list.set(count, value_list.get(count) * -1.0);
				}

			}
			// work on the power
			for (int k = 0; k < operation_list.size(); k++) {
				// Powers fold left to right into the right-hand entry, so 2^3^2 gives 8 and then
				// 64.
				if (operation_list.get(k).equals("^")) {
					value_list.set(k + 1,
							Math.pow(value_list.get(k), value_list.get(k + 1)));
				}
			}

			// re-arrange and put the power values in the exponent entry.
			if (operation_list.size() > 0) {

				// Walking back from the end copies each power result into the entry where its
				// chain began, so in 3*2^2 the 4 reaches the entry the "*" step reads as its right
				// operand.
				for (int k = operation_list.size() - 1; k >= 0; k--) {
					if (operation_list.get(k).equals("^")) {
						value_list.set(k, value_list.get(k + 1));
					}
				}
			}

			// work on trigonometric functions and multiplication and division.
			if (operation_list.size() > 0) {
				// Multiplication, division and the functions run in one left-to-right pass, each
				// writing its result into the right-hand entry so the next operator in the chain
				// picks it up: 2*3/4 gives 6, then 1.5.
				for (int k = 0; k < operation_list.size(); k++) {

					switch (operation_list.get(k)) {
					// A power entry already holds its result, so it is carried one step right for
					// a following * or /.
					case "^":
						// carry the power value forward.
						value_list.set(k + 1, value_list.get(k));
						break;
					case "S":
						// sin
						switch (mode) {
						case "normal":
							// Plain trig needs trg plus rad or deg; rad passes the value straight
							// to Math.sin.
							if (rad && trg) {
								if (!inv) {
									value1 = Math.sin(value_list.get(k + 1));
									result = value1;
								} else {
									// The inverse is computed as atan(x / sqrt(1 - x*x)), which
									// equals the arcsine for x between -1 and 1; 0.5 gives about
									// 0.5236.
									value1 = Math.atan(value_list.get(k + 1)
											/ Math.pow(value_list.get(k + 1)
													* -1.0
													* value_list.get(k + 1)
													+ 1.0, 0.5));
									result = value1;
								}
							} else if (deg && trg) {
								if (!inv) {
									// Degrees are converted first: 30 * pi / 180 is about 0.5236,
									// whose sine is 0.5.
									value1 = Math.sin(value_list.get(k + 1)
											* pi / 180.0);
									result = value1;
								} else {
									// The same arcsine form, scaled back to degrees, so 0.5 gives
									// about 30.
									value1 = Math.atan(value_list.get(k + 1)
											/ Math.pow(value_list.get(k + 1)
													* -1.0
													* value_list.get(k + 1)
													+ 1.0, 0.5))
											* 180.0 / pi;
									result = value1;
								}
							}
							break;
						case "hype":
							// In hyperbolic mode rad and deg use the same formulas, with no angle
							// conversion.
							if (rad && hyp) {
								if (!inv) {
									// sinh from exponentials, (e^x - e^-x) / 2; 1 gives about
									// 1.1752.
									double ans1 = (Math.exp(value_list
											.get(k + 1)) - Math.exp(value_list
											.get(k + 1) * -1.0)) / 2.0;
									result = ans1;
								} else {
									// Inverse sinh as ln(x + sqrt(x*x + 1)); 0 gives 0.
									result = Math
											.log(value_list.get(k + 1)
													+ Math.pow(
															value_list.get(k + 1)
																	* value_list
																			.get(k + 1)
																	+ 1, 0.5));
								}
							} else if (deg && hyp) {
								if (!inv) {
									double ans1 = (Math.exp(value_list
											.get(k + 1)) - Math.exp(value_list
											.get(k + 1) * -1.0)) / 2.0;
									result = ans1;
								} else {
									result = Math
											.log(value_list.get(k + 1)
													+ Math.pow(
															value_list.get(k + 1)
																	* value_list
																			.get(k + 1)
																	+ 1, 0.5));
								}
							}

							break;
						default:
							break;
						}
						// check for value before trigonometric function,eg
						// 4*sin(...),4/sin(..) ,4-sin(...) and 4+sin(...)
						if (k - 1 >= 0) {
							// When k is at least 1, the result is combined with the entry two
							// places left through the operator before the placeholder: * or /
							// multiply or divide that entry, while + or - store the result alone
							// and leave the sign to the final add and subtract pass.
							if (k - 1 < 0) {
								break;
							}
							switch (operation_list.get(k - 1)) {
							case "*":
								value_list.set(k + 1,
										value_list.get(k - 1) * result);
								break;
							case "/":
								value_list.set(k + 1,
										value_list.get(k - 1) / result);
								break;
							case "+":
								value_list.set(k + 1, result);
								break;
							case "-":
								value_list.set(k + 1, result);
								break;
							default:
								break;
							}

						} else {
							// store the result into the corresponding entry.
							value_list.set(k + 1, result);
						}

						break;
					case "C":
						// cos
						switch (mode) {
						case "normal":
							if (rad && trg) {
								if (!inv) {
									value1 = Math.cos(value_list.get(k + 1));
									result = value1;
								} else {
									// Inverse cosine adds the constant 1.5708 to atan(-x / sqrt(1
									// - x*x)); 0 gives 1.5708.
									value1 = Math.atan((value_list.get(k + 1)
											* -1.0)
											/ (Math.pow(
													(value_list.get(k + 1)
															* -1.0 * value_list
															.get(k + 1) + 1),
													0.5))) + 1.5708;
									result = value1;
								}
							} else if (deg && trg) {
								if (!inv) {
									value1 = Math.cos(value_list.get(k + 1)
											* pi / 180.0);
									result = value1;
								} else {
									absNum = Math.atan((value_list.get(k + 1)
											* -1.0)
											/ (Math.pow(
													(value_list.get(k + 1)
															* -1.0 * value_list
															.get(k + 1) + 1),
													0.5))) + 1.5708;
									// The radian angle held in absNum is converted to degrees.
									value1 = absNum * 180.0 / pi;
									result = value1;
								}
							}
							break;
						case "hype":
							if (rad && hyp) {
								if (!inv) {
									// cosh as (e^x + e^-x) / 2; 0 gives 1.
									double ans1 = (Math.exp(value_list
											.get(k + 1)) + Math.exp(value_list
											.get(k + 1) * -1.0)) / 2;
									result = ans1;
								} else {
									// Inverse cosh as ln(x + sqrt(x*x - 1)); 1 gives 0.
									result = Math
											.log(value_list.get(k + 1)
													+ (Math.pow(
															value_list.get(k + 1)
																	* value_list
																			.get(k + 1)
																	- 1, 0.5)));
								}
							} else if (deg && hyp) {
								if (!inv) {
									double ans1 = (Math.exp(value_list
											.get(k + 1)) + Math.exp(value_list
											.get(k + 1) * -1.0)) / 2;
									result = ans1;
								} else {
									result = Math
											.log(value_list.get(k + 1)
													+ (Math.pow(
															value_list.get(k + 1)
																	* value_list
																			.get(k + 1)
																	- 1, 0.5)));
								}
							}
							break;
						default:
							break;
						}
						// check for value before cos
						// e.g 4*cos(...),4/cos(..) ,4-cos(..) and 4+cos(..).
						if (k - 1 >= 0) {
							if (k - 1 < 0) {
								break;
							}
							switch (operation_list.get(k - 1)) {
							case "*":
								value_list.set(k + 1,
										value_list.get(k - 1) * result);
								break;
							case "/":
								value_list.set(k + 1,
										value_list.get(k - 1) / result);
								break;
							case "+":
								value_list.set(k + 1, result);
								break;
							case "-":
								value_list.set(k + 1, result);
								break;
							default:
								break;
							}

						} else {
							// store the result into the corresponding entry.
							value_list.set(k + 1, result);
						}
						break;
					case "T":
						// tan
						switch (mode) {
						case "normal":
							if (rad && trg) {
								if (!inv) {
									value1 = Math.tan(value_list.get(k + 1));
									result = value1;
								} else {
									// The inverse tangent needs no rewrite, so Math.atan is used
									// directly.
									value1 = Math.atan(value_list.get(k + 1));
									result = value1;
								}
							} else if (deg && trg) {
								if (!inv) {
									value1 = Math.tan(value_list.get(k + 1)
											* pi / 180.0);
									result = value1;
								} else {
									value1 = Math.atan(value_list.get(k + 1)) * 180.0 / pi;
									result = value1;
								}
							}
							break;
						case "hype":
							if (rad && hyp) {
								if (!inv) {
									// tanh as the ratio of the sinh and cosh exponentials; 0 gives
									// 0.
									double ans1 = (Math.exp(value_list
											.get(k + 1)) - Math.exp(value_list
											.get(k + 1) * -1.0))
											/ (Math.exp(value_list.get(k + 1)) + Math
													.exp(value_list.get(k + 1)
															* -1.0));
									result = ans1;
								} else {
									// Inverse tanh as ln((x + 1) / (1 - x)) / 2; 0.5 gives about
									// 0.5493.
									value1 = Math.log((value_list.get(k + 1) + 1.0)
											/ (1.0 - value_list.get(k + 1))) / 2.0;
									result = value1;
								}
							} else if (deg && hyp) {
								if (!inv) {
									double ans1 = (Math.exp(value_list
											.get(k + 1)) - Math.exp(value_list
											.get(k + 1) * -1.0))
											/ (Math.exp(value_list.get(k + 1)) + Math
													.exp(value_list.get(k + 1)
															* -1.0));
									result = ans1;
								} else {
									value1 = Math.log((value_list.get(k + 1) + 1.0)
											/ (1.0 - value_list.get(k + 1))) / 2.0;
									result = value1;
								}
							}
							break;
						default:
							break;
						}
						// check for value before tan e.g 4*tan(...),
						// 4/tan(..) ,4-tan(..) and 4+tan(...).
						if (k - 1 >= 0) {
							if (k - 1 < 0) {
								break;
							}
							switch (operation_list.get(k - 1)) {
							case "*":
								value_list.set(k + 1,
										value_list.get(k - 1) * result);
								break;
							case "/":
								value_list.set(k + 1,
										value_list.get(k - 1) / result);
								break;
							case "+":
								value_list.set(k + 1, result);
								break;
							case "-":
								value_list.set(k + 1, result);
								break;
							default:
								break;
							}

						} else {
							// store the result into the corresponding entry.
							value_list.set(k + 1, result);
						}
						break;
					// Division by 0.0 follows double rules and yields Infinity or NaN rather than
					// an exception.
					case "/":
						// division
						// store the result into the corresponding entry.
						value_list.set(k + 1,
								value_list.get(k) / value_list.get(k + 1));
						break;
					case "*":
						// multiplication
						// store the result into the corresponding entry.
						value_list.set(k + 1,
								value_list.get(k) * value_list.get(k + 1));
						break;
					default:
						// do nothing.
						break;
					}
				}
			}

			// re-arrange and copy the results of the operations back into
			// their entries.
			if (operation_list.size() > 0) {
				// The backward pass copies each chain's final result from its last entry into its
				// first, so for 1+2*3 the 6 lands in entry 1, the one read after the '+'.
				for (int k = operation_list.size() - 1; k >= 0; k--) {
					switch (operation_list.get(k)) {
					case "^":
						value_list.set(k, value_list.get(k + 1));
						break;
					case "S":
						value_list.set(k, value_list.get(k + 1));
						break;
					case "C":
						value_list.set(k, value_list.get(k + 1));
						break;
					case "T":
						value_list.set(k, value_list.get(k + 1));
						break;
					case "*":
						value_list.set(k, value_list.get(k + 1));
						break;
					case "/":
						value_list.set(k, value_list.get(k + 1));
						break;
					default:
						// nothing
						break;
					}
				}

			}

			// store the result in the ans variable for answers.
			ans = value_list.get(0);
			// add and subtract the remaining values.
			if (operation_list.size() > 0) {
				// Only + and - remain; each adds or subtracts the entry to its right, which now
				// holds the whole product, power or function term: 1+2*3 gives 1 + 6 = 7.
				for (int k = 0; k < operation_list.size(); k++) {
					switch (operation_list.get(k)) {
					case "+":
						ans = ans + value_list.get(k + 1);
						break;
					case "-":
						ans = ans - value_list.get(k + 1);
						break;
					default:
						break;
					}
				}
			}
			// return the value.
			return ans + "|" + true;

		} catch (Exception e) {
			// Exceptions from the normalizing step or the reduction passes also end as "false",
			// the same string the per-character catch returns.
			return "false";
		}
	}
}
