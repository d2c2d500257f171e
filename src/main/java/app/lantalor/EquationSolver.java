/*
 * Evaluates rearranged engineering and physics formulas. A caller passes an equation id, seven
 * double inputs and a target index. Each method switches on the id to pick a formula family, then
 * on the target to pick the algebraic form that isolates one unknown. Results come back as text
 * from String.valueOf, so a zero divisor or an out-of-domain root or logarithm appears as
 * "Infinity" or "NaN" instead of failing. buildReportLines instead chains intermediate values into
 * labelled lines, and solveAngleOrArea checks which triangle inputs are positive before choosing a
 * route. The class has no fields, so calls share no state and may come in any order.
 */
package app.lantalor;

import java.util.ArrayList;

// Each solver takes an equation id, up to seven input values and the index of the variable to solve for.
public class EquationSolver {

    /**
     * Where a family supports several targets, target 0 yields x1 and target k yields input
     * x(k+1), so each branch is the same relation solved for a different variable. For example, id
     * 175 encodes x1 = x2 / x3: target 0 returns x2/x3, target 1 returns x1·x3 and target 2
     * returns x2/x1. Inputs that a chosen branch does not read are ignored, so their values do not
     * matter.
     */
    public final String solveRateEquation(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        // Any RuntimeException raised inside the switch is returned as its message text rather
        // than propagated to the caller.
        try {
            switch (id) {
                case 1000:
                    // Only target 0 is computed, as the product x2·x3; inputs 4 and 2.5 give
                    // "10.0".
                    if (target != 0) {
                        return "Only A (Area) is only calculated for in this equation";
                    }
                    return String.valueOf(x2 * x3);
                case 10001:
                    // Returns (x2 - x3)/(x5 - x4). With x2=7, x3=3, x4=1 and x5=3 this is 4/2 =
                    // 2.0. Equal x4 and x5 make the divisor zero, giving Infinity, or NaN when the
                    // numerator is also zero.
                    return target == 0 ? String.valueOf((x2 - x3) / (x5 - x4)) : "Only S is solved for in this equation";
                // Family x1 = x2/x3. Targets 1 and 2 multiply or divide back, so x2=6 and x3=3
                // give 2.0, and target 2 with x1=2 recovers 3.0.
                case 175:
                    if (target == 0) {
                        return String.valueOf(x2 / x3);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x3);
                    }
                    if (target != 2) {
                        return "";
                    }
                    return String.valueOf(x2 / x1);
                // Family x1 = x2·x3/x4. Targets 1 to 3 solve for x2, x3 and x4; each one
                // multiplies the two factors on the opposite side and divides by the remaining
                // one.
                case 176:
                    if (target == 0) {
                        return String.valueOf(x2 * x3 / x4);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x4 / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(x1 * x4 / x2);
                    }
                    if (target != 3) {
                        return "";
                    }
                    return String.valueOf(x2 * x3 / x1);
                // Ids 177 and 178 share x1 = (x2·x3 + x4·x5)/(x2 + x4), a weighted average of x3
                // and x5 with weights x2 and x4. The weights x2 and x4 themselves get a message
                // instead of a value.
                case 177:
                case 178:
                    if (target == 0) {
                        // With x2=1, x3=10, x4=3 and x5=2, the sum is 4 and the result is 10/4 +
                        // 6/4 = 4.0.
                        double sum = x2 + x4;
                        return String.valueOf(x3 * x2 / sum + x4 * x5 / sum);
                    }
                    if (target == 1 || target == 3) {
                        return "Only yn+1, xn and xd can be solved for in this equation";
                    }
                    if (target == 2) {
                        double sum = x4 + x2;
                        // Solves for x3 by removing x5's weighted share from x1 and rescaling by
                        // sum/x2. With x1=4, x2=1, x4=3 and x5=2 this gives (4 - 1.5)·4/1 = 10,
                        // recovering the x3 from the example above.
                        return String.valueOf((x1 - x4 * x5 / sum) * sum / x2);
                    }
                    if (target == 4) {
                        double sum = x2 + x4;
                        return String.valueOf((x1 - x3 * x2 / sum) * sum / x4);
                    }
                    // Targets above 4 fall through to an empty string.
                    return "";
                // Family x1·x2 = x3·x4 + x5·x6 + x7. A factor of a product pair is found by
                // dividing the remaining total by its partner, so target 2 (x3) divides by x4 and
                // target 3 (x4) divides by x3. x7 is a plain additive term.
                case 179:
                    switch (target) {
                        case 0:
                            // Example: x2=2, x3=1, x4=3, x5=2, x6=2 and x7=1 give (3 + 4 + 1)/2 =
                            // 4.0.
                            return String.valueOf((x3 * x4 + x5 * x6 + x7) / x2);
                        case 1:
                            return String.valueOf((x3 * x4 + x5 * x6 + x7) / x1);
                        case 2:
                            return String.valueOf((x1 * x2 - x5 * x6 - x7) / x4);
                        case 3:
                            return String.valueOf((x1 * x2 - x5 * x6 - x7) / x3);
                        case 4:
                            return String.valueOf((x1 * x2 - x3 * x4 - x7) / x6);
                        case 5:
                            return String.valueOf((x1 * x2 - x3 * x4 - x7) / x5);
                        case 6:
                            return String.valueOf(x1 * x2 - x3 * x4 - x5 * x6);
                        default:
                            return "";
                    }
                // Family x1 = x2 + x3. Targets 1 and 2 subtract the other addend from x1.
                case 180:
                    if (target == 0) {
                        return String.valueOf(x2 + x3);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 - x3);
                    }
                    if (target != 2) {
                        return "";
                    }
                    return String.valueOf(x1 - x2);
                // Family x1·x2 = x3·x4 + x5·x6, the same pattern as id 179 without the additive x7
                // term.
                case 181:
                    if (target == 0) {
                        return String.valueOf((x3 * x4 + x5 * x6) / x2);
                    }
                    if (target == 1) {
                        return String.valueOf((x3 * x4 + x5 * x6) / x1);
                    }
                    if (target == 2) {
                        return String.valueOf((x1 * x2 - x5 * x6) / x4);
                    }
                    if (target == 3) {
                        return String.valueOf((x1 * x2 - x5 * x6) / x3);
                    }
                    if (target == 4) {
                        return String.valueOf((x1 * x2 - x3 * x4) / x6);
                    }
                    if (target != 5) {
                        return "";
                    }
                    return String.valueOf((x1 * x2 - x3 * x4) / x5);
                // Family x1 = x2 + x3·x4·x5. Targets 2 to 4 divide the excess x1 - x2 by the other
                // two factors. For example, x1=26, x2=2, x4=3 and x5=4 give x3 = 24/12 = 2.0.
                case 288:
                    if (target == 0) {
                        return String.valueOf(x2 + x3 * x4 * x5);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 - x3 * x4 * x5);
                    }
                    if (target == 2) {
                        return String.valueOf((x1 - x2) / (x4 * x5));
                    }
                    if (target == 3) {
                        return String.valueOf((x1 - x2) / (x3 * x5));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf((x1 - x2) / (x3 * x4));
                // Family x1 = x2 + x3·x4·(x5 - x6). Targets 2 and 3 divide the excess x1 - x2 by
                // the bracket times the other factor.
                case 289:
                    if (target == 0) {
                        return String.valueOf(x2 + x3 * x4 * (x5 - x6));
                    }
                    if (target == 1) {
                        return String.valueOf(x1 - x3 * x4 * (x5 - x6));
                    }
                    if (target == 2) {
                        return String.valueOf((x1 - x2) / ((x5 - x6) * x4));
                    }
                    if (target == 3) {
                        return String.valueOf((x1 - x2) / (x3 * (x5 - x6)));
                    }
                    if (target == 4) {
                        // x5 is recovered by adding x6 back to the excess divided by x3·x4. Target
                        // 5 subtracts that same quotient from x5 to give x6.
                        return String.valueOf((x1 - x2) / (x3 * x4) + x6);
                    }
                    if (target != 5) {
                        return "";
                    }
                    return String.valueOf(-(x1 - x2) / (x3 * x4) + x5);
                // Family x1 = x2·(x3·x4 + x5·x6). Target 1 divides x1 by the bracket. Targets 2 to
                // 5 remove the other product from x1 and divide by x2 times the partner factor.
                case 290:
                    if (target == 0) {
                        return String.valueOf(x3 * x2 * x4 + x2 * x5 * x6);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 / (x3 * x4 + x5 * x6));
                    }
                    if (target == 2) {
                        return String.valueOf((x1 - x2 * x5 * x6) / (x2 * x4));
                    }
                    if (target == 3) {
                        return String.valueOf((x1 - x2 * x5 * x6) / (x2 * x3));
                    }
                    if (target == 4) {
                        return String.valueOf((x1 - x3 * x2 * x4) / (x2 * x6));
                    }
                    if (target != 5) {
                        return "";
                    }
                    return String.valueOf((x1 - x3 * x2 * x4) / (x2 * x5));
                case 291:
                    if (target == 0) {
                        // When x3 equals x4·x5 the divisor 1 - x3/(x4·x5) is zero, so the result
                        // is Infinity, or NaN if x2 is also zero.
                        return String.valueOf(x2 * (1.0d / (1.0d - x3 / (x4 * x5))));
                    }
                    if (target == 1) {
                        // This multiplies by 1 - x3/(x4·x5), the inverse of target 0's factor.
                        return String.valueOf(x1 * (1.0d - x3 / (x4 * x5)));
                    }
                    // Targets other than 0 and 1 get this message rather than an empty string.
                    return "This variable is not solved for in this equation";
                // Family x1 = x2 / ((x3 - x4)/(x5·x6) + 1). Target 1 multiplies x1 by the same
                // bracket to recover x2.
                case 292:
                    if (target == 0) {
                        return String.valueOf(x2 * (1.0d / ((x3 - x4) / (x5 * x6) + 1.0d)));
                    }
                    if (target == 1) {
                        return String.valueOf(((x3 - x4) / (x5 * x6) + 1.0d) * x1);
                    }
                    return "This variable is not solved for in this equation";
                case 293:
                    // The product x2·x3·x4 is computed only for target 0; any other target gets
                    // the message.
                    return target == 0 ? String.valueOf(x2 * x3 * x4) : "Only Fa is solved for in this equation";
                case 350:
                    if (target == 0) {
                        // Computes x2·x3·x4²/2 for target 0 only.
                        return String.valueOf(x2 * 0.5d * x3 * Math.pow(x4, 2.0d));
                    }
                    return "Only Pw is solved for in this equation";
                case 351:
                    if (target == 0) {
                        // The numeric factors are fixed parts of the expression. No input can be
                        // solved for, so every other target gets the message.
                        return String.valueOf(x2 * 240.0d * x3 * (x3 * 0.8d + x4) * x5);
                    }
                    return "Only Wv is solved for in this equation";
                case 352:
                    if (target == 0) {
                        // The trailing 10^-3 scales the result by 1/1000.
                        return String.valueOf(x2 * Math.PI * x3 * x4 * x5 * (x6 + x3 * 0.8d) * x7 * Math.pow(10.0d, -3.0d));
                    }
                    return "Only Wv is solved for in this equation";
                case 353:
                    // Any target other than 0, including out-of-range ones, returns x1/0.5, which
                    // is 2·x1. This family never returns an empty string.
                    return target == 0 ? String.valueOf(x2 * 0.5d) : String.valueOf(x1 / 0.5d);
                case 354:
                    if (target == 0) {
                        // Ids 354 and 355 differ only in the sign before the bracketed term,
                        // subtracting it here and adding it in 355. For the same inputs, their two
                        // results therefore average to (x2 + x3)/2.
                        return String.valueOf((x2 + x3 - (Math.pow(x2 - x3, 2.0d) + Math.pow(x5, 2.0d) * 4.0d) * x4) * 0.5d);
                    }
                    return "Only S2 is solved for in this equation";
                case 355:
                    return target == 0 ? String.valueOf((x2 + x3 + (Math.pow(x2 - x3, 2.0d) + Math.pow(x5, 2.0d) * 4.0d) * x4) * 0.5d) : "Only S1 is solved for in this equation";
                case 356:
                    // Returns x2/(x3·(x4/2 + x5)). A zero x3 or a bracket that sums to zero gives
                    // Infinity or NaN.
                    return target == 0 ? String.valueOf(x2 / (x3 * (x4 / 2.0d + x5))) : "Only Sb (or ts) is solved for in this equation";
                case 357:
                    // The value is pi·(x2⁴ - x3⁴)/64, the second moment of area of a hollow
                    // circle with outer diameter x2 and inner diameter x3.
                    return target == 0 ? String.valueOf(Math.PI * (Math.pow(x2, 4.0d) - Math.pow(x3, 4.0d)) / 64.0d) : "Only Iv is solved for in this equation";
                case 358:
                    if (target == 0) {
                        // Returns x2/((x3 + x4)·π·x4). Math.PI supplies π.
                        return String.valueOf(x2 / ((x3 + x4) * Math.PI * x4));
                    }
                    return "Only e is solved for in this equation";
                case 361:
                    if (target == 0) {
                        // The square-root argument 3·(1 - x5²) is negative when |x5| > 1, which
                        // yields NaN. |x5| = 1 gives a zero divisor and Infinity.
                        return String.valueOf(x2 * 2.0d * Math.pow(x3, 2.0d) / (Math.pow(x4, 2.0d) * Math.sqrt((1.0d - Math.pow(x5, 2.0d)) * 3.0d)));
                    }
                    return "Only e is solved for in this equation";
                case 362:
                    if (target == 0) {
                        // Family x1 = 24·x2·x3/x4³. Targets 1 and 2 multiply x1 by x4³ and divide
                        // by 24 times the other factor.
                        return String.valueOf(x2 * 24.0d * x3 / Math.pow(x4, 3.0d));
                    }
                    if (target == 1) {
                        return String.valueOf(Math.pow(x4, 3.0d) * x1 / (x3 * 24.0d));
                    }
                    if (target == 2) {
                        return String.valueOf(Math.pow(x4, 3.0d) * x1 / (x2 * 24.0d));
                    }
                    if (target != 3) {
                        return "";
                    }
                    // x4 is a cube root taken through Math.pow with exponent one third, so a
                    // negative quotient gives NaN rather than a negative root. With x2=1, x3=1 and
                    // x1=3, the quotient is 8 and the result is about 2.
                    return String.valueOf(Math.pow(x2 * 24.0d * x3 / x1, 0.3333333333333333d));
                case 363:
                    if (target == 0) {
                        // Ids 363 and 364 evaluate the same expression and differ only in the
                        // message returned for other targets.
                        return String.valueOf(x3 * x2 * x4 / (x5 * 2.0d * x6 + x2 * (x4 - 0.2d)));
                    }
                    return "Only e is only solved for in this equation";
                case 364:
                    if (target == 0) {
                        return String.valueOf(x3 * x2 * x4 / (x5 * 2.0d * x6 + x2 * (x4 - 0.2d)));
                    }
                    return "Only e is solved for in this equation";
                case 365:
                    if (target == 0) {
                        // Family x1 = x3·x2/(2·x4·x5 - 0.2·x2). Only x1 and x3 are solved. Targets
                        // 1, 3 and 4 return named messages, and targets above 4 return an empty
                        // string.
                        return String.valueOf(x3 * x2 / (x4 * 2.0d * x5 - x2 * 0.2d));
                    }
                    if (target == 1) {
                        return "Pi is not solved for in this equation";
                    }
                    if (target == 2) {
                        // Multiplying x1 by the divisor and dividing by x2 isolates x3.
                        return String.valueOf((2.0d * x4 * x5 - x2 * 0.2d) * x1 / x2);
                    }
                    if (target == 3) {
                        return "J is not solved for in this equation";
                    }
                    if (target == 4) {
                        return "f is not solved for in this equation";
                    }
                    return "";
                case 366:
                    if (target == 0) {
                        // Family x1 = x3·x2/(4·x4 - x2). x2 = 4·x4 makes the divisor zero.
                        return String.valueOf(x3 * x2 / (x4 * 4.0d - x2));
                    }
                    if (target == 1) {
                        return "Pi is not solved for in this equation";
                    }
                    if (target == 2) {
                        return String.valueOf((4.0d * x4 - x2) * x1 / x2);
                    }
                    if (target != 3) {
                        return "";
                    }
                    return "f is not solved for in this equation";
                case 367:
                    if (target == 0) {
                        // The same shape as id 366, with 2·x4 in place of 4·x4.
                        return String.valueOf(x3 * x2 / (x4 * 2.0d - x2));
                    }
                    if (target == 1) {
                        return "Pi is not solved for in this equation";
                    }
                    if (target == 2) {
                        return String.valueOf((2.0d * x4 - x2) * x1 / x2);
                    }
                    if (target != 3) {
                        return "";
                    }
                    return "f is not solved for in this equation";
                case 368:
                    if (target == 0) {
                        // Family x1 = x2·x3/(2·x4). Targets 1 to 3 solve for x2, x3 and x4.
                        return String.valueOf(x2 * x3 / (x4 * 2.0d));
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * 2.0d * x4 / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(x1 * 2.0d * x4 / x2);
                    }
                    if (target != 3) {
                        return "";
                    }
                    return String.valueOf(x2 * x3 / (x1 * 2.0d));
                case 369:
                    if (target != 0) {
                        return "Only S2 is solved for in this equation";
                    }
                    // The correction factor is (2·x5 - x6)/(x5 - x6), which becomes infinite or
                    // NaN when x5 equals x6. Id 370 uses the same base term with plus signs in
                    // both places.
                    return String.valueOf(x2 * x3 / (x4 * 2.0d) * ((2.0d * x5 - x6) / (x5 - x6)));
                case 370:
                    if (target != 0) {
                        return "Only S2 is solved for in this equation";
                    }
                    return String.valueOf(x2 * x3 / (x4 * 2.0d) * ((2.0d * x5 + x6) / (x5 + x6)));
                case 371:
                    if (target != 0) {
                        return "Only S2 is solved for in this equation";
                    }
                    // The shared product p = x3·x5 appears twice in the correction factor 1 -
                    // p/(2·(x6 + p)).
                    double product = x3 * x5;
                    return String.valueOf(x2 * x3 / x4 * (1.0d - product / ((x6 + product) * 2.0d)));
                case 372:
                    // Returns x2·x3/x4 scaled by 1 - x3/(2·x5) for target 0 only.
                    return target == 0 ? String.valueOf(x2 * x3 / x4 * (1.0d - x3 / x5 * 0.5d)) : "Only S2 is solved for in this equation";
                case 373:
                    if (target == 0) {
                        // Family x1 = x2·x3²/(2·x4·x5). Targets 1, 3 and 4 solve for x2, x4 and x5
                        // by moving factors across.
                        return String.valueOf(x2 * Math.pow(x3, 2.0d) / (x4 * 2.0d * x5));
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * 2.0d * x4 * x5 / Math.pow(x3, 2.0d));
                    }
                    if (target == 2) {
                        // Only the non-negative square root is returned, and a negative radicand
                        // gives NaN.
                        return String.valueOf(Math.sqrt(x1 * 2.0d * x4 * x5 / x2));
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * Math.pow(x3, 2.0d) / (x1 * 2.0d * x5));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x2 * Math.pow(x3, 2.0d) / (x1 * 2.0d * x4));
                case 374:
                    if (target == 0) {
                        // Math.cos reads x5 in radians. Family x1 = x2·x3/(x4·cos x5), where
                        // targets 1 to 3 solve for x2, x3 and x4. An x5 of π/2 makes cos x5 nearly
                        // zero and the result very large.
                        return String.valueOf(x2 * x3 / (Math.cos(x5) * x4));
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x4 * Math.cos(x5) / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(x1 * x4 * Math.cos(x5) / x2);
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * x3 / (Math.cos(x5) * x1));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x2 * x3 / (x1 * x4));
                case 375:
                    if (target == 0) {
                        // The same relation as id 374, with an extra factor 2 in the divisor;
                        // targets 1 to 4 mirror that family.
                        return String.valueOf(x2 * x3 / (2.0d * x4 * Math.cos(x5)));
                    }
                    if (target == 1) {
                        return String.valueOf(2.0d * x1 * x4 * Math.cos(x5) / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(2.0d * x1 * x4 * Math.cos(x5) / x2);
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * x3 / (x1 * 2.0d * Math.cos(x5)));
                    }
                    if (target == 4) {
                        return String.valueOf(x2 * x3 / (x1 * 2.0d * x4));
                    }
                    return "";
                case 377:
                    if (target == 0) {
                        // Family x1 = x2·x3/(4·x4). Targets above 3 return an empty string.
                        return String.valueOf(x2 * x3 / (x4 * 4.0d));
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * 4.0d * x4 / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(x1 * 4.0d * x4 / x2);
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * x3 / (x1 * 4.0d));
                    }
                    return "";
                case 378:
                    // Family x1 = (x2 - x3)/2, with chained conditionals for targets 0 to 2 and an
                    // empty string otherwise. With x2=10 and x3=4 the result is 3.0, and target 1
                    // then gives 2·3 + 4 = 10.0.
                    return target == 0 ? String.valueOf((x2 - x3) / 2.0d) : target == 1 ? String.valueOf(x1 * 2.0d + x3) : target == 2 ? String.valueOf(-2.0d * x1 + x2) : "";
                case 379:
                    // Returns x2·1000/x3 for target 0 only.
                    return target == 0 ? String.valueOf(x2 * 1000.0d / x3) : "Only Sno is solved for in this equation";
                case 380:
                    // Returns x2/(20·x3 + x4); a zero denominator gives Infinity or NaN.
                    return target == 0 ? String.valueOf(x2 / (x3 * 20.0d + x4)) : "Only t is solved for in this equation";
                case 381:
                    // The result is 2·√(2·x2·x3 - x3²), so x2=5 and x3=2 give √16·2 = 8.0. For
                    // positive inputs with x3 above 2·x2, the radicand is negative and Math.pow
                    // with exponent 0.5 yields NaN.
                    return target == 0 ? String.valueOf(Math.pow(x2 * 2.0d * x3 - Math.pow(x3, 2.0d), 0.5d) * 2.0d) : "Only w is solved for in this equation";
                case 382:
                    // Returns x2²·x3·(x4 - x5)/(18·x6), so swapping x4 and x5 flips the sign.
                    return target == 0 ? String.valueOf(Math.pow(x2, 2.0d) * x3 * (x4 - x5) / (18.0d * x6)) : "Only Ud is solved for in this equation";
                case 383:
                    // This is a linear interpolation: x2=10, x3=2, x4=1 and x5=4 give 8·0.25 + 2 =
                    // 4.0.
                    return target == 0 ? String.valueOf((x2 - x3) * x4 / x5 + x3) : "Only z2 is solved for in this equation";
                case 384:
                    // Returns 1/x2 plus x3/(x4·x5); a zero x2 alone makes the result Infinity.
                    return target == 0 ? String.valueOf(1.0d / x2 + x3 / (x4 * x5)) : "Only hcg is solved for in this equation";
                case 385:
                    // With x2=80, x3=20 and x4=100, the log argument is 80/20 = 4, giving 60/ln 4
                    // ≈ 43.28. Equal x2 and x3 give 0/0 = NaN, and a non-positive log argument
                    // gives NaN or an infinite logarithm.
                    return target == 0 ? String.valueOf((x2 - x3) / Math.log((x4 - x3) / (x4 - x2))) : "Only dTlm is solved for in this equation";
                case 386:
                    // Ids 386, 387 and 390 share the cube root of x3·(x3 - x4)·x5 divided by x6/x7
                    // and differ only in the leading coefficient. A negative base under the
                    // one-third power yields NaN.
                    return target == 0 ? String.valueOf(x2 * 0.76d * Math.pow(x3 * (x3 - x4) * x5 / (x6 / x7), 0.3333333333333333d)) : "Only (hc)s is solved for in this equation";
                case 387:
                    return target == 0 ? String.valueOf(x2 * 0.95d * Math.pow(x3 * (x3 - x4) * x5 / (x6 / x7), 0.3333333333333333d)) : "Only (hc)l is solved for in this equation";
                case 388:
                    return target == 0 ? String.valueOf(x2 * 4.0d / x3) : "Only Rec is solved for in this equation";
                case 389:
                    return target == 0 ? String.valueOf(x2 / (x3 * Math.PI * x4)) : "Only Zv is solved for in this equation";
                case 390:
                    return target == 0 ? String.valueOf(x2 * 0.0926d * Math.pow(x3 * (x3 - x4) * x5 / (x6 / x7), 0.3333333333333333d)) : "Only (hc)s is solved for in this equation";
                case 391:
                    // Ids 391 to 394 are power laws, each evaluated only for target 0. Non-integer
                    // powers of negative bases give NaN.
                    return target == 0 ? String.valueOf(x2 * Math.pow(x3, 0.67d) * Math.pow(x4 / x5, -0.14d)) : "Only jh is solved for in this equation";
                case 392:
                    return target == 0 ? String.valueOf(Math.pow(x2 * x3, 0.33d) * 1.86d * Math.pow(x4 / x5, 0.33d) * Math.pow(x6 / x7, 0.14d)) : "Only Nu is solved for in this equation";
                case 393:
                    return target == 0 ? String.valueOf(x2 * Math.pow(x3, -0.205d) * Math.pow(x4, -0.505d)) : "Only St is solved for in this equation";
                case 394:
                    return target == 0 ? String.valueOf(x2 * Math.pow(x3, 0.8d) * Math.pow(x4, 0.33d) * Math.pow(x5 / x6, 0.14d)) : "Only Nu is solved for in this equation";
                case 395:
                    if (target == 0) {
                        // Here below and above are x2 - 1 and x2 + 1. The two logarithms in the
                        // denominator differ in the sign applied to √(x2² + 1). When x2 is exactly
                        // 1, below is zero and the denominator becomes 0/0, so the result is NaN.
                        // Any non-positive log argument also yields NaN or an infinite value.
                        double numerator = (Math.pow(x2, 2.0d) + 1.0d) * Math.log((1.0d - x3) / (1.0d - x2 * x3));
                        double below = x2 - 1.0d;
                        double above = x2 + 1.0d;
                        return String.valueOf(numerator / (Math.log(2.0d - (above - Math.sqrt(Math.pow(x2, 2.0d) + 1.0d)) * x3) * below / (below * Math.log(2.0d - x3 * (above + Math.sqrt(Math.pow(x2, 2.0d) + 1.0d))))));
                    }
                    return "Only Ft is solved for in this equation";
                case 396:
                    // Returns the ratio of the differences x2 - x3 and x4 - x5. Equal x4 and x5
                    // make the result Infinity or NaN.
                    return target == 0 ? String.valueOf((x2 - x3) / (x4 - x5)) : "Only R is solved for in this equation";
                case 397:
                    if (target == 0) {
                        // The difference is (x2 - x3) - (x4 - x5), and the result is that value
                        // over its own natural log. A difference of 1 gives Infinity because ln 1
                        // is 0, and a negative difference gives NaN.
                        double difference = x2 - x3 - (x4 - x5);
                        return String.valueOf(difference / Math.log(difference));
                    }
                    return "Only dTlm is solved for in this equation";
                case 398:
                    // Returns x2·(x3/x4)^(1/x5). A zero x5 makes the exponent infinite.
                    return target == 0 ? String.valueOf(x2 * Math.pow(x3 / x4, 1.0d / x5)) : "Only Db is solved for in this equation";
                case 399:
                    // Returns x2·(x3/x4)^x5 for target 0 only.
                    return target == 0 ? String.valueOf(x2 * Math.pow(x3 / x4, x5)) : "Only Nt is solved for in this equation";
                case 400:
                    // Only x2 is read. The result is 0.0225·exp(-0.0225·(ln x2)²), which is 0.0225
                    // when x2 = 1. x2 = 0 gives 0.0 and a negative x2 gives NaN.
                    return target == 0 ? String.valueOf(Math.exp(Math.pow(Math.log(x2), 2.0d) * -0.0225d) * 0.0225d) : "Only E is solved for in this equation";
                case 450:
                    // Family x1 = x2·x3/x4. Targets 1 to 3 solve for x2, x3 and x4.
                    if (target == 0) {
                        return String.valueOf(x2 * (x3 / x4));
                    }
                    if (target == 1) {
                        return String.valueOf(x4 * x1 / x3);
                    }
                    if (target == 2) {
                        return String.valueOf(x4 * x1 / x2);
                    }
                    if (target != 3) {
                        return "";
                    }
                    return String.valueOf(x3 * x2 / x1);
                case 451:
                // Ids 451 and 452 share x1 = x2·x3. Targets 1 and 2 divide x1 by the other factor.
                case 452:
                    return target == 0 ? String.valueOf(x3 * x2) : target == 1 ? String.valueOf(x1 / x3) : target == 2 ? String.valueOf(x1 / x2) : "";
                // Ids with no case here return an empty string.
                default:
                    return "";
            }
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    /**
     * Uses the same id and target conventions as solveRateEquation, but has no try block, so
     * nothing is caught here. Several ids repeat identical formula bodies. Unsupported targets
     * return an empty string, except for the named messages in ids 55 and 58.
     */
    public final String solveFlowEquation(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        switch (id) {
            case 74:
            case 246:
            case 277:
            case 282:
                // Ids 74, 246, 277 and 282 share x1 = x2/(x3·x4). For example, x2=12, x3=2 and
                // x4=3 give 2.0, and target 1 multiplies back to 12.0.
                if (target == 0) {
                    return String.valueOf(x2 / (x3 * x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3 * x4);
                }
                if (target == 2) {
                    return String.valueOf(x2 / (x4 * x1));
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 / (x3 * x1));
            case 86:
            case 263:
            case 265:
                // Ids 86, 263 and 265 share x1 = x2·x3·x4. Targets 1 to 3 divide x1 by the other
                // two factors.
                if (target == 0) {
                    return String.valueOf(x2 * x3 * x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 / (x4 * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * x4));
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3));
            case 54:
                if (target == 0) {
                    // Family x1 = 1/(1 - x2/x3). x2=1 and x3=4 give 1/0.75 ≈ 1.333. Target 1 with
                    // that x1 then gives -(0.75 - 1)·4 = 1.0, and target 2 gives -1/(-0.25) = 4.0.
                    return String.valueOf(1.0d / (1.0d - x2 / x3));
                }
                if (target == 1) {
                    return String.valueOf(-(1.0d / x1 - 1.0d) * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(-x2 / (1.0d / x1 - 1.0d));
            case 55:
                if (target == 0) {
                    // Family x1 = (x2 - x3)/(x2 - x4). x2 appears in both the numerator and the
                    // denominator and is not isolated, so target 1 returns a message.
                    return String.valueOf((x2 - x3) / (x2 - x4));
                }
                if (target == 1) {
                    return "h2 value can not be found in this equation";
                }
                if (target == 2) {
                    // Solves x3 = x2 - x1·(x2 - x4). For example, x1=0.5, x2=10 and x4=2 give 10 -
                    // 4 = 6.0.
                    return String.valueOf(-x1 * (x2 - x4) + x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(-((x2 - x3) / x1) + x2);
            case 56:
                if (target == 0) {
                    // Family x1 = x2/x3. Targets 1 and 2 multiply or divide back.
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 57:
                if (target == 0) {
                    // Family x1 = 1/(x2/x3 - 1). x2=5 and x3=4 give 1/0.25 = 4.0, and target 1
                    // then gives (1/4 + 1)·4 = 5.0. Equal x2 and x3 give Infinity.
                    return String.valueOf(1.0d / (x2 / x3 - 1.0d));
                }
                if (target == 1) {
                    return String.valueOf((1.0d / x1 + 1.0d) * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / (1.0d / x1 + 1.0d));
            case 58:
                if (target == 0) {
                    // Family x1 = (x2 - x3)/(x4 - x2). As in id 55, x2 sits on both sides, so
                    // target 1 returns a message.
                    return String.valueOf((x2 - x3) / (x4 - x2));
                }
                if (target == 1) {
                    return "h1 value can not be found in this equation";
                }
                if (target == 2) {
                    return String.valueOf(x2 - x1 * (x4 - x2));
                }
                if (target != 3) {
                    return "";
                }
                // x4 = (x2 - x3)/x1 + x2 follows from x1·(x4 - x2) = x2 - x3.
                return String.valueOf((x2 - x3) / x1 + x2);
            case 59:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 60:
                if (target == 0) {
                    // Ids 60, 61 and 62 carry identical bodies for x1 = x2 - x3.
                    return String.valueOf(x2 - x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(-x1 + x2);
            case 61:
                if (target == 0) {
                    return String.valueOf(x2 - x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(-x1 + x2);
            case 62:
                if (target == 0) {
                    return String.valueOf(x2 - x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(-x1 + x2);
            case 63:
                if (target == 0) {
                    // Family x1 = x2·x3. Targets 1 and 2 divide x1 by the other factor.
                    return String.valueOf(x2 * x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 / x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 / x2);
            case 64:
                if (target == 0) {
                    // Family x1 = x2 + x3·x4. Targets 2 and 3 divide the excess x1 - x2 by the
                    // partner factor.
                    return String.valueOf(x3 * x4 + x2);
                }
                if (target == 1) {
                    return String.valueOf(x1 - x3 * x4);
                }
                if (target == 2) {
                    return String.valueOf((x1 - x2) / x4);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf((x1 - x2) / x3);
            case 65:
                if (target == 0) {
                    // Family x1 = x2 + x3. Targets 1 and 2 subtract the other addend.
                    return String.valueOf(x2 + x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 - x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 - x2);
            case 66:
                if (target == 0) {
                    // Family x1 = x2·(x3 - x4). Target 2 returns x3 = x1/x2 + x4, and target 3
                    // returns x4 = x3 - x1/x2.
                    return String.valueOf((x3 - x4) * x2);
                }
                if (target == 1) {
                    return String.valueOf(x1 / (x3 - x4));
                }
                if (target == 2) {
                    return String.valueOf(x1 / x2 + x4);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(-(x1 / x2) + x3);
            case 67:
                if (target == 0) {
                    // Family x1 = x2·x3/x4. Targets 1 to 3 solve for x2, x3 and x4.
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 68:
                if (target == 0) {
                    // Family x1 = x2·x3/x4². Target 3 returns only the non-negative square root,
                    // which is NaN for a negative quotient.
                    return String.valueOf(x2 * x3 / Math.pow(x4, 2.0d));
                }
                if (target == 1) {
                    return String.valueOf(x1 * Math.pow(x4, 2.0d) / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * Math.pow(x4, 2.0d) / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(Math.sqrt(x2 * x3 / x1));
            case 69:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 70:
                if (target == 0) {
                    // Family x1 = x2/(x3·x4·x5). Targets 2 to 4 divide x2 by x1 times the other
                    // two divisors.
                    return String.valueOf(x2 / (x3 * x4 * x5));
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3 * x4 * x5);
                }
                if (target == 2) {
                    return String.valueOf(x2 / (x1 * x4 * x5));
                }
                if (target == 3) {
                    return String.valueOf(x2 / (x1 * x3 * x5));
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x2 / (x1 * x3 * x4));
            case 71:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 72:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 73:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 75:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 76:
                if (target == 0) {
                    // Family x1 = x2·x4·x5/x3. Target 2 is the only one that solves for a divisor,
                    // x3 = x2·x4·x5/x1.
                    return String.valueOf(x5 * x4 * x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3 / (x5 * x4));
                }
                if (target == 2) {
                    return String.valueOf(x5 * x4 * x2 / x1);
                }
                if (target == 3) {
                    return String.valueOf(x1 * x3 / (x5 * x2));
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 * x3 / (x4 * x2));
            case 77:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 78:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 79:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 80:
                if (target == 0) {
                    return String.valueOf(x2 * x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 / x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 / x2);
            case 81:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            case 82:
                if (target == 0) {
                    return String.valueOf(x2 * x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 / x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 / x2);
            case 83:
                if (target == 0) {
                    // Family x1 = x2·x3·(x5 - x4). Target 3 gives x4 = x5 - x1/(x2·x3). For
                    // example, x2=2, x3=3, x4=10 and x5=15 give 30.0, and target 3 then recovers
                    // 15 - 5 = 10.0.
                    return String.valueOf(x2 * x3 * (x5 - x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 / ((x5 - x4) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * (x5 - x4)));
                }
                if (target == 3) {
                    return String.valueOf(-x1 / (x2 * x3) + x5);
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3) + x4);
            case 84:
                if (target == 0) {
                    return String.valueOf(x2 * x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 / x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 / x2);
            case 85:
                if (target == 0) {
                    return String.valueOf(x2 * x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 / x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x1 / x2);
            case 87:
                if (target == 0) {
                    // Same body as id 83.
                    return String.valueOf(x2 * x3 * (x5 - x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 / ((x5 - x4) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * (x5 - x4)));
                }
                if (target == 3) {
                    return String.valueOf(-x1 / (x2 * x3) + x5);
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3) + x4);
            case 88:
                if (target == 0) {
                    return String.valueOf(x2 * x3 * (x5 - x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 / ((x5 - x4) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * (x5 - x4)));
                }
                if (target == 3) {
                    return String.valueOf(-x1 / (x2 * x3) + x5);
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3) + x4);
            case 89:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 90:
                if (target == 0) {
                    // Family 1/x1 = 1/x2 + x3/x4 + 1/x5, a sum of reciprocal terms. x2=2, x3=1,
                    // x4=4 and x5=4 give 0.5 + 0.25 + 0.25 = 1, so the result is 1.0.
                    return String.valueOf(1.0d / (1.0d / x2 + x3 / x4 + 1.0d / x5));
                }
                if (target == 1) {
                    return String.valueOf(1.0d / (1.0d / x1 - x3 / x4 - 1.0d / x5));
                }
                if (target == 2) {
                    // x3 appears as a numerator, so it is the leftover reciprocal total times x4.
                    // Target 3 divides x3 by the same leftover to give x4.
                    return String.valueOf((1.0d / x1 - 1.0d / x2 - 1.0d / x5) * x4);
                }
                if (target == 3) {
                    return String.valueOf(x3 / (1.0d / x1 - 1.0d / x2 - 1.0d / x5));
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(1.0d / (1.0d / x1 - x3 / x4 - 1.0d / x2));
            case 91:
                if (target == 0) {
                    // Family x1 = x2·x3·x4/x5. Target 4 solves for the divisor x5 = x2·x3·x4/x1.
                    return String.valueOf(x2 * x3 * x4 / x5);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x5 / (x3 * x4));
                }
                if (target == 2) {
                    return String.valueOf(x1 * x5 / (x2 * x4));
                }
                if (target == 3) {
                    return String.valueOf(x1 * x5 / (x2 * x3));
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x2 * x3 * x4 / x1);
            case 92:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 93:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 94:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 95:
                if (target == 0) {
                    return String.valueOf(x2 * x3 * (x5 - x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 / ((x5 - x4) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * (x5 - x4)));
                }
                if (target == 3) {
                    return String.valueOf(-x1 / (x2 * x3) + x5);
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3) + x4);
            case 96:
                if (target == 0) {
                    return String.valueOf(x2 * x3 * (x5 - x4));
                }
                if (target == 1) {
                    return String.valueOf(x1 / ((x5 - x4) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * (x5 - x4)));
                }
                if (target == 3) {
                    return String.valueOf(-x1 / (x2 * x3) + x5);
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3) + x4);
            case 97:
                if (target == 0) {
                    // Family x1 = x2 - x3. Target 2 returns x2 - x1, which is x3.
                    return String.valueOf(x2 - x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 - x1);
            case 98:
                if (target == 0) {
                    return String.valueOf(x2 * x3 / x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x4 / x3);
                }
                if (target == 2) {
                    return String.valueOf(x1 * x4 / x2);
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * x3 / x1);
            case 99:
                if (target == 0) {
                    // Exponent x5 applies to both ratio terms. Targets 1 and 3 undo it with the
                    // root 1/x5.
                    return String.valueOf(Math.pow(x4, x5) * x3 / Math.pow(x2, x5));
                }
                if (target == 1) {
                    return String.valueOf(x4 * Math.pow(x3 / x1, 1.0d / x5));
                }
                if (target == 2) {
                    // x3 is recovered by applying the x5 power directly: x1·(x2/x4)^x5.
                    return String.valueOf(x1 * Math.pow(x2, x5) / Math.pow(x4, x5));
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x2 * Math.pow(x1 / x3, 1.0d / x5));
            case 100:
                if (target == 0) {
                    return String.valueOf(x2 / x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x3);
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(x2 / x1);
            default:
                // Ids with no case here return an empty string.
                return "";
        }
    }

    /**
     * Builds labelled result lines for multi-step problems. Each line is a label, then "=|", then
     * the value. Later quantities reuse earlier ones by parsing their text back with
     * Double.parseDouble, which returns the same double and also accepts "NaN" and "Infinity". Ids
     * with no branch return an empty list. The raw ArrayList holds only Strings.
     */
    public final ArrayList buildReportLines(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        ArrayList lines = new ArrayList();
        if (id == 2027) {
            // Areas use π·d²/4, with x1 as the inlet diameter and x2 as the outlet diameter. For
            // example, a diameter of 2 gives an area of π.
            String inletArea = String.valueOf(Math.pow(x1, 2.0d) * Math.PI / 4.0d);
            String inletFlow = String.valueOf(x3 * Double.parseDouble(inletArea) * x4);
            String fuelFlow = String.valueOf(x5 * x6);
            // The outlet mass flow is the inlet air flow plus the fuel flow x5·x6. The velocity
            // below divides it by the outlet area times x7.
            String outletFlow = String.valueOf(Double.parseDouble(inletFlow) + Double.parseDouble(fuelFlow));
            String outletArea = String.valueOf(Math.pow(x2, 2.0d) * Math.PI / 4.0d);
            String velocity = String.valueOf(Double.parseDouble(outletFlow) / (Double.parseDouble(outletArea) * x7));
            // Lines are added in display order, which differs from the order of computation.
            lines.add("Inlet Duct Area,(m²)=|" + inletArea);
            lines.add("Outlet Duct Area,(m²)=|" + outletArea);
            lines.add("Inlet Air Mass Flowrate,(kg/s)=|" + inletFlow);
            lines.add("Fuel Mass Flowrate,(kg/s))=|" + fuelFlow);
            lines.add("Outlet Mass Flowrate,(kg/s)=|" + outletFlow);
            lines.add("Outlet Gas Velocity,(m/s)=|" + velocity);
        } else if (id == 2028) {
            // The area is π·x1²/4. Mass flow multiplies it by x2 and x3, and volume flow by x2
            // only.
            String area = String.valueOf(Math.pow(x1, 2.0d) * Math.PI / 4.0d);
            String massFlow = String.valueOf(Double.parseDouble(area) * x2 * x3);
            String volumeFlow = String.valueOf(x2 * Double.parseDouble(area));
            lines.add("Area of Pipe,(m²)=|" + area);
            lines.add("Mass Flowrate of Fluid,(kg/s)=|" + massFlow);
            lines.add("Volume Flowrate of Fluid,(m^3/s)=|" + volumeFlow);
        } else if (id == 2029) {
            // The gauge value is -x3·x4·x1/1000. The vacuum line adds x2/1000·x4·13.6 to that
            // parsed value.
            String gaugePressure = String.valueOf(-x3 * x4 * x1 / 1000.0d);
            lines.add("Gauge Pressure,Pa=|" + gaugePressure);
            lines.add("Gauge Vacuum,Pa=|" + String.valueOf(Double.parseDouble(gaugePressure) + x2 / 1000.0d * x4 * 13.6d));
        } else if (id == 2030) {
            // Acceleration x1/x2, then time x3/a, then distance a·t²/2. For example, x1=100, x2=50
            // and x3=10 give a = 2, t = 5 and a distance of 25.
            String acceleration = String.valueOf(x1 / x2);
            String time = String.valueOf(x3 / Double.parseDouble(acceleration));
            String distance = String.valueOf(Math.pow(Double.parseDouble(time), 2.0d) * 0.5d * Double.parseDouble(acceleration));
            lines.add("Acceleration of trailer,m/s²=|" + acceleration);
            lines.add("Time taken to reach velocity,s=|" + time);
            lines.add("Distance travelled,m=|" + distance);
        } else if (id == 2031) {
            // Ids 2031 and 2032 share the same steps. The deceleration -x2/(2·x3) is negative for
            // positive inputs, so x2=100 and x3=5 give -10, and the reported force x1·(-10) is
            // negative too.
            String deceleration = String.valueOf(-x2 / (x3 * 2.0d));
            lines.add("Deceleration of object,m/s²=|" + deceleration);
            lines.add("Force required to stop object,N=|" + String.valueOf(x1 * Double.parseDouble(deceleration)));
        } else if (id == 2032) {
            String deceleration = String.valueOf(-x2 / (x3 * 2.0d));
            lines.add("Deceleration of object,m/s²=|" + deceleration);
            lines.add("Force required to stop object,N=|" + String.valueOf(x1 * Double.parseDouble(deceleration)));
        } else if (id == 2033) {
            // Acceleration -x3 - x2/x4. The force line multiplies it by x1.
            String acceleration = String.valueOf(-x3 - x2 / x4);
            lines.add("Acceleration of object,m/s²=|" + acceleration);
            lines.add("Force acting on object,N=|" + String.valueOf(x1 * Double.parseDouble(acceleration)));
        } else if (id == 2034) {
            // values are computed but no lines are reported
            String.valueOf(x2 * x1);
            String.valueOf(x1 * x3);
        } else if (id == 2035) {
            // Acceleration x3·x2/(x1 + x2), with tension x1·a. For example, x1=2, x2=3 and x3=10
            // give a = 6 and tension 12.
            String acceleration = String.valueOf(x3 * x2 / (x2 + x1));
            lines.add("Acceleration of blocks,(m/s²)=|" + acceleration);
            lines.add("Tension in rope,(N)=|" + String.valueOf(x1 * Double.parseDouble(acceleration)));
        } else if (id == 2036) {
            // Tension 3 is x1·x4. Tension 2 divides it by (cos x3/cos x2)·(sin x2 + sin x3), and
            // tension 1 is cos x3/cos x2 times tension 2. The trigonometric calls read angles in
            // radians.
            String tension3 = String.valueOf(x1 * x4);
            String tension2 = String.valueOf(Double.parseDouble(tension3) / (Math.cos(x3) / Math.cos(x2) * (Math.sin(x2) + Math.sin(x3))));
            lines.add("Tension 1 in rope,(N)=|" + String.valueOf(Math.cos(x3) / Math.cos(x2) * Double.parseDouble(tension2)));
            lines.add("Tension 2 in rope,(N)=|" + tension2);
            lines.add("Tension 3 in rope,(N)=|" + tension3);
        } else if (id == 2037) {
            // Acceleration sin(x3)·x5, with x3 in radians. A zero acceleration makes the slide
            // time Infinity, and a negative one makes it NaN.
            String acceleration = String.valueOf(Math.sin(x3) * x5);
            String slideTime = String.valueOf(Math.sqrt(x4 * 2.0d / Double.parseDouble(acceleration)));
            lines.add("Acceleration of object,(m/s²)=|" + acceleration);
            lines.add("Time to slide down plane,(s)=|" + slideTime);
        } else if (id == 2038) {
            // Returns a single line, x1·x3·sin x2, with x2 in radians.
            String tension = String.valueOf(x1 * x3 * Math.sin(x2));
            lines.add("Tension in rope,(N)=|" + tension);
        } else if (id == 2039) {
            // Acceleration x3·(x2 - x1)/(x1 + x2), with tension x1·(x3 + a). For example, x1=2,
            // x2=3 and x3=10 give a = 2 and tension 24.
            String acceleration = String.valueOf(x3 * ((x2 - x1) / (x2 + x1)));
            lines.add("Acceleration of blocks,(m/s²)=|" + acceleration);
            lines.add("Tension in rope,(N)=|" + String.valueOf(x1 * x3 + x1 * Double.parseDouble(acceleration)));
        } else if (id == 2040) {
            // The x1 term is weighted by sin x3 in both the acceleration and the tension. x4
            // multiplies every mass term.
            String acceleration = String.valueOf((x2 * x4 - x1 * x4 * Math.sin(x3)) / (x2 + x1));
            lines.add("Acceleration of blocks,(m/s²)=|" + acceleration);
            lines.add("Tension in rope,(N)=|" + String.valueOf(x1 * x4 * Math.sin(x3) + x1 * Double.parseDouble(acceleration)));
        } else if (id == 2041) {
            // Both masses carry their own incline sine, x3 for x1 and x4 for x2. x5 scales the
            // weight terms.
            String acceleration = String.valueOf((Math.sin(x4) * x2 - Math.sin(x3) * x1) * x5 / (x2 + x1));
            lines.add("Acceleration of blocks,(m/s²)=|" + acceleration);
            lines.add("Tension in rope,(N)=|" + String.valueOf(x1 * x5 * Math.sin(x3) + x1 * Double.parseDouble(acceleration)));
        } else if (id == 2042) {
            // Acceleration (x3² - x2²)/(2·x4). The coefficient divides that parsed value by x5.
            String acceleration = String.valueOf((Math.pow(x3, 2.0d) - Math.pow(x2, 2.0d)) / (x4 * 2.0d));
            String frictionCoefficient = String.valueOf(Double.parseDouble(acceleration) / x5);
            lines.add("Acceleration,(m/s²)=|" + acceleration);
            lines.add("Coefficient of Friction=|" + frictionCoefficient);
        } else if (id == 2043) {
            // The friction term x3·x1·x4 is computed once. It is subtracted in the acceleration
            // and added back in the tension.
            double friction = x3 * x1 * x4;
            String acceleration = String.valueOf((x2 * x4 - friction) / (x2 + x1));
            lines.add("Acceleration,(m/s²)=|" + acceleration);
            lines.add("Tension,(N)=|" + String.valueOf(friction + x1 * Double.parseDouble(acceleration)));
        } else if (id == 2044) {
            // value is computed but no lines are reported
            String.valueOf((Math.pow(x3, 2.0d) - Math.pow(x2, 2.0d)) / (x7 * 2.0d * Math.sin(x4) - Math.cos(x4) * x6));
        }
        // Ids 2034, 2044 and any unmatched id return the list with no entries.
        return lines;
    }

    /**
     * Unsupported targets return the message in notCalculated. Unknown ids return "". Square roots
     * of negative values give "NaN".
     */
    public final String solveDerivedValue(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        // Cases 2000 to 2005 return an empty string for unsupported targets. From 2006 on, this
        // message is returned instead.
        String notCalculated = "Variable is not Calculated for in this Equation.";
        switch (id) {
            case 2000:
            case 2002:
                if (target == 0) {
                    // Ids 2000 and 2002 share x1 = x2·√(2·x3·x4). For example, x2=1, x3=2 and x4=4
                    // give √16 = 4.0.
                    return String.valueOf(Math.sqrt(x3 * 2.0d * x4) * x2);
                }
                if (target == 1) {
                    return String.valueOf(x1 / Math.sqrt(x3 * 2.0d * x4));
                }
                if (target == 2) {
                    // Squaring removes the root. With x1=4, x2=1 and x4=4, the result is 16/(1·8)
                    // = 2.0, recovering x3.
                    return String.valueOf(Math.pow(x1, 2.0d) / (Math.pow(x2, 2.0d) * 2.0d * x4));
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(Math.pow(x1, 2.0d) / (Math.pow(x2, 2.0d) * 2.0d * x3));
            case 2001:
            case 2004:
                if (target == 0) {
                    // Ids 2001 and 2004 share x1 = x2·x3·√(2·x4·x5). Targets 3 and 4 square x1 and
                    // divide out x2², x3², 2 and the other root factor.
                    return String.valueOf(x2 * x3 * Math.sqrt(x4 * 2.0d * x5));
                }
                if (target == 1) {
                    return String.valueOf(x1 / (Math.sqrt(x4 * 2.0d * x5) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * Math.sqrt(x4 * 2.0d * x5)));
                }
                if (target == 3) {
                    return String.valueOf(Math.pow(x1, 2.0d) / (Math.pow(x2, 2.0d) * Math.pow(x3, 2.0d) * 2.0d * x5));
                }
                if (target != 4) {
                    return "";
                }
                return String.valueOf(Math.pow(x1, 2.0d) / (Math.pow(x2, 2.0d) * Math.pow(x3, 2.0d) * 2.0d * x4));
            case 2003:
                if (target == 0) {
                    // Family x1 = 2·√(x2·x3). x2=4 and x3=9 give 12.0, and target 1 then gives
                    // 144/36 = 4.0.
                    return String.valueOf(Math.sqrt(x2 * x3) * 2.0d);
                }
                if (target == 1) {
                    return String.valueOf(Math.pow(x1, 2.0d) / (x3 * 4.0d));
                }
                if (target != 2) {
                    return "";
                }
                return String.valueOf(Math.pow(x1, 2.0d) / (x2 * 4.0d));
            case 2005:
                if (target == 0) {
                    // Family x1 = x2·x3·x4. The same id 2005 in solveAngleOrArea runs an unrelated
                    // triangle calculation.
                    return String.valueOf(x2 * x3 * x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 / (x3 * x4));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * x4));
                }
                if (target != 3) {
                    return "";
                }
                return String.valueOf(x1 / (x2 * x3));
            case 2006:
                if (target == 0) {
                    // The leading factor 0.666… is 2/3. A negative x5 or x6 under the 1.5 power
                    // gives NaN.
                    return String.valueOf(0.6666666666666666d * x2 * x3 * Math.sqrt(2.0d * x4) * (Math.pow(x6, 1.5d) - Math.pow(x5, 1.5d)));
                }
                if (target == 1) {
                    // Multiplying by 3/2 undoes the 2/3 factor before dividing out the other
                    // terms.
                    return String.valueOf(x1 * 3.0d / 2.0d / (x3 * Math.sqrt(x4 * 2.0d) * (Math.pow(x6, 1.5d) - Math.pow(x5, 1.5d))));
                }
                if (target != 2) {
                    return notCalculated;
                }
                return String.valueOf(x1 * 3.0d / 2.0d / (x2 * Math.sqrt(x4 * 2.0d) * (Math.pow(x6, 1.5d) - Math.pow(x5, 1.5d))));
            case 2007:
                if (target == 0) {
                    // Family x1 = x2·√(2·x3/x4). For example, x2=2, x3=8 and x4=1 give 8.0, and
                    // target 2 then gives (8/2)²·1/2 = 8.0.
                    return String.valueOf(Math.sqrt(x3 / x4 * 2.0d) * x2);
                }
                if (target == 1) {
                    return String.valueOf(x1 / Math.sqrt(x3 / x4 * 2.0d));
                }
                if (target == 2) {
                    return String.valueOf(Math.pow(x1 / x2, 2.0d) * x4 / 2.0d);
                }
                if (target != 3) {
                    return notCalculated;
                }
                return String.valueOf(x3 * 2.0d / Math.pow(x1 / x2, 2.0d));
            case 2008:
                if (target == 0) {
                    // The same relation as id 2007 with one more multiplier, x3. Targets 3 and 4
                    // square the quotient x1/(x2·x3).
                    return String.valueOf(x2 * x3 * Math.sqrt(x4 / x5 * 2.0d));
                }
                if (target == 1) {
                    return String.valueOf(x1 / (Math.sqrt(x4 / x5 * 2.0d) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * Math.sqrt(x4 / x5 * 2.0d)));
                }
                if (target == 3) {
                    return String.valueOf(Math.pow(x1 / (x2 * x3), 2.0d) * x5 / 2.0d);
                }
                if (target != 4) {
                    return notCalculated;
                }
                return String.valueOf(x4 * 2.0d / Math.pow(x1 / (x2 * x3), 2.0d));
            case 2009:
                if (target == 0) {
                    // The radicand is 2·(x4·x5 + x6/x7). A negative bracket gives NaN.
                    return String.valueOf(x2 * x3 * Math.sqrt((x4 * x5 + x6 / x7) * 2.0d));
                }
                if (target == 1) {
                    return String.valueOf(x1 / (Math.sqrt((x4 * x5 + x6 / x7) * 2.0d) * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 / (x2 * Math.sqrt((x4 * x5 + x6 / x7) * 2.0d)));
                }
                if (target == 3) {
                    // Squaring isolates the bracket, since (x1/(x2·x3))²/2 equals x4·x5 + x6/x7.
                    // x6/x7 is removed before dividing by x5 to get x4.
                    return String.valueOf((Math.pow(x1 / (x2 * x3), 2.0d) / 2.0d - x6 / x7) / x5);
                }
                if (target != 4) {
                    return notCalculated;
                }
                return String.valueOf((Math.pow(x1 / (x2 * x3), 2.0d) / 2.0d - x6 / x7) / x4);
            case 2010:
                if (target == 0) {
                    // The same shape as id 2009 without the x3 multiplier, so each target index
                    // shifts down by one.
                    return String.valueOf(Math.sqrt((x3 * x4 + x5 / x6) * 2.0d) * x2);
                }
                if (target == 1) {
                    return String.valueOf(x1 / Math.sqrt((x3 * x4 + x5 / x6) * 2.0d));
                }
                if (target == 2) {
                    return String.valueOf((Math.pow(x1, 2.0d) / Math.pow(x2, 2.0d) / 2.0d - x5 / x6) / x4);
                }
                if (target != 3) {
                    return notCalculated;
                }
                return String.valueOf((Math.pow(x1, 2.0d) / Math.pow(x2, 2.0d) / 2.0d - x5 / x6) / x3);
            case 2011:
            case 2014:
                if (target == 0) {
                    // Ids 2011 and 2014 share this form. When |x3/x4| is 1, the first root is zero
                    // and the result is Infinity. Above 1, that root is NaN. A negative x5 - x6
                    // over a positive x7 also gives NaN.
                    return String.valueOf(x2 / Math.sqrt(1.0d - Math.pow(x3 / x4, 4.0d)) * Math.sqrt((x5 - x6) * 2.0d / x7));
                }
                if (target != 1) {
                    return notCalculated;
                }
                return String.valueOf(x1 * Math.sqrt(1.0d - Math.pow(x3 / x4, 4.0d)) / Math.sqrt((x5 - x6) * 2.0d / x7));
            case 2012:
            case 2015:
                if (target == 0) {
                    // The constant 0.785398… equals π/4, as target 1's division by π/4 confirms.
                    // The relation is x1 = π·x2²·x3/4.
                    return String.valueOf(0.7853981633974483d * (Math.pow(x2, 2.0d) * x3));
                }
                if (target == 1) {
                    // Only the non-negative x2 is returned.
                    return String.valueOf(Math.sqrt(x1 * 4.0d / (x3 * Math.PI)));
                }
                if (target != 2) {
                    return notCalculated;
                }
                return String.valueOf(x1 * 4.0d / (Math.pow(x2, 2.0d) * Math.PI));
            case 2013:
                if (target == 0) {
                    // Only target 0 is evaluated, with a reciprocal of x2 in front of the root. x2
                    // equal to x3 makes the ratio term zero and the result infinite.
                    return String.valueOf(1.0d / x2 * Math.sqrt((x4 - x5) * 2.0d * x6 * x7 / ((Math.pow(x2 / x3, 2.0d) - 1.0d) * x5)));
                }
                return notCalculated;
            case 2016:
                if (target == 0) {
                    // Only target 0 is evaluated. |x4/x3| must stay below 1 for the first root to
                    // be real.
                    return String.valueOf(x2 * x4 / Math.sqrt(1.0d - Math.pow(x4 / x3, 2.0d)) * Math.sqrt((x6 - x5) * 2.0d / x7));
                }
                return notCalculated;
            case 2017:
                if (target == 0) {
                    // Family x1 = x2 - x3. Target 2 returns x2 - x1.
                    return String.valueOf(x2 - x3);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3);
                }
                if (target != 2) {
                    return notCalculated;
                }
                return String.valueOf(x2 - x1);
            case 2018:
            case 2019:
                if (target == 0) {
                    // Ids 2018 and 2019 share x1 = x2 + x3 + x4. Each other target subtracts the
                    // remaining two addends from x1.
                    return String.valueOf(x2 + x3 + x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 - x3 - x4);
                }
                if (target == 2) {
                    return String.valueOf(x1 - x2 - x4);
                }
                if (target != 3) {
                    return notCalculated;
                }
                return String.valueOf(x1 - x2 - x3);
            case 2020:
                if (target == 0) {
                    // Family x1 = x2²/(2·x3). x2=4 and x3=2 give 4.0, and target 1 then gives
                    // √(2·4·2) = 4.0.
                    return String.valueOf(Math.pow(x2, 2.0d) / (x3 * 2.0d));
                }
                if (target == 1) {
                    return String.valueOf(Math.pow(x1 * 2.0d * x3, 0.5d));
                }
                if (target != 2) {
                    return notCalculated;
                }
                return String.valueOf(Math.pow(x2, 2.0d) / (x1 * 2.0d));
            case 2021:
                if (target == 0) {
                    // Family x1 = x2 + x3 - x4 + x5. Because x4 is subtracted, target 3 flips
                    // every sign to return -x1 + x2 + x3 + x5.
                    return String.valueOf(x2 + x3 - x4 + x5);
                }
                if (target == 1) {
                    return String.valueOf(x1 - x3 + x4 - x5);
                }
                if (target == 2) {
                    return String.valueOf(x1 - x2 + x4 - x5);
                }
                if (target == 3) {
                    return String.valueOf(-x1 + x2 + x3 + x5);
                }
                if (target != 4) {
                    return notCalculated;
                }
                return String.valueOf(x1 - x2 - x3 + x4);
            case 2022:
                if (target == 0) {
                    // Family x1 = x2 - x3 - x4. Targets 2 and 3 return x2 - x1 minus the other
                    // subtrahend.
                    return String.valueOf(x2 - x3 - x4);
                }
                if (target == 1) {
                    return String.valueOf(x1 + x3 + x4);
                }
                if (target == 2) {
                    return String.valueOf(-x1 + x2 - x4);
                }
                if (target != 3) {
                    return notCalculated;
                }
                return String.valueOf(-x1 + x2 - x3);
            case 2023:
                if (target == 0) {
                    // The divisor 3.599·10⁷ is a fixed constant. Targets 1 and 2 multiply x1 by it
                    // and divide by the other factor.
                    return String.valueOf(x2 * x3 / (3.599d * 1.0E7d));
                }
                if (target == 1) {
                    return String.valueOf(x1 * 3.599d * 1.0E7d / x3);
                }
                if (target != 2) {
                    return notCalculated;
                }
                return String.valueOf(x1 * 3.599d * 1.0E7d / x2);
            case 2024:
                if (target == 0) {
                    // Family x1 = x2·x3·x4/x5. Target 4 solves for the divisor x5.
                    return String.valueOf(x2 * x3 * x4 / x5);
                }
                if (target == 1) {
                    return String.valueOf(x1 * x5 / (x4 * x3));
                }
                if (target == 2) {
                    return String.valueOf(x1 * x5 / (x2 * x4));
                }
                if (target == 3) {
                    return String.valueOf(x1 * x5 / (x2 * x3));
                }
                if (target != 4) {
                    return notCalculated;
                }
                return String.valueOf(x2 * x3 * x4 / x1);
            case 2025:
                if (target == 0) {
                    // Family x1 = x2·√x3/x4^0.75. x2=1, x3=1 and x4=16 give 1/8 = 0.125.
                    return String.valueOf(Math.pow(x3, 0.5d) * x2 / Math.pow(x4, 0.75d));
                }
                if (target == 1) {
                    return String.valueOf(x1 * Math.pow(x4, 0.75d) / Math.pow(x3, 0.5d));
                }
                if (target == 2) {
                    return String.valueOf(Math.pow(x1 * Math.pow(x4, 0.75d) / x2, 2.0d));
                }
                if (target != 3) {
                    return notCalculated;
                }
                // The exponent 4/3 undoes x4^0.75. With x1=0.125, x2=1 and x3=1, the result is
                // 8^(4/3) = 16, recovering x4.
                return String.valueOf(Math.pow(x2 * Math.pow(x3, 0.5d) / x1, 1.3333333333333333d));
            case 2026:
                if (target == 0) {
                    // Family x1 = x2·x3^0.25/√x4. Targets 2 and 3 raise the rearranged quotient to
                    // the fourth and second powers.
                    return String.valueOf(Math.pow(x3, 0.25d) * x2 / Math.pow(x4, 0.5d));
                }
                if (target == 1) {
                    return String.valueOf(x1 * Math.pow(x4, 0.5d) / Math.pow(x3, 0.25d));
                }
                if (target == 2) {
                    return String.valueOf(Math.pow(x1 * Math.pow(x4, 0.5d) / x2, 4.0d));
                }
                if (target != 3) {
                    return notCalculated;
                }
                return String.valueOf(Math.pow(x2 * Math.pow(x3, 0.25d) / x1, 2.0d));
            default:
                return "";
        }
    }

    /**
     * Any Exception raised inside is replaced by a fixed error message. The four families are
     * rearrangements of x5 = x1/x2 ± x3/x4 or of a three-factor product.
     */
    public final String solveProportion(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        try {
            switch (id) {
                case 2045:
                    if (target == 0) {
                        // Family x5 = x1/x2 + x3/x4, so target 0 computes x1 = x2·(x5 - x3/x4).
                        // For example, x2=2, x3=8, x4=4 and x5=5 give (40 - 16)/4 = 6.0, and
                        // target 4 then gives 3 + 2 = 5.0.
                        return String.valueOf((x5 * x4 * x2 - x2 * x3) / x4);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x4 / (x5 * x4 - x3));
                    }
                    if (target == 2) {
                        return String.valueOf((x5 * x4 * x2 - x1 * x4) / x2);
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * x3 / (x5 * x2 - x1));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x1 / x2 + x3 / x4);
                case 2046:
                    if (target == 0) {
                        // Family x1 = x2·x4·x5/x3. Target 2 solves for the divisor x3.
                        return String.valueOf(x5 * x4 * x2 / x3);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x3 / (x4 * x5));
                    }
                    if (target == 2) {
                        return String.valueOf(x5 * x4 * x2 / x1);
                    }
                    if (target == 3) {
                        return String.valueOf(x1 * x3 / (x2 * x5));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x1 * x3 / (x4 * x2));
                case 2047:
                    if (target == 0) {
                        // Family x5 = x1/x2 - x3/x4. Target 0 computes x1 = x2·(x5 + x3/x4).
                        return String.valueOf((x5 * x4 * x2 + x2 * x3) / x4);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x4 / (x5 * x4 + x3));
                    }
                    if (target == 2) {
                        return String.valueOf((x1 * x4 - x5 * x4 * x2) / x2);
                    }
                    if (target == 3) {
                        // From x3/x4 = (x1 - x5·x2)/x2 it follows that x4 = x2·x3/(x1 - x5·x2).
                        // This is zero-divided when x1 equals x5·x2.
                        return String.valueOf(x2 * x3 / (x1 - x5 * x2));
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x1 / x2 - x3 / x4);
                case 2048:
                    if (target == 0) {
                        // Family x1 = x2·x3·x5/x4. Target 3 solves for the divisor x4.
                        return String.valueOf(x5 * x2 * x3 / x4);
                    }
                    if (target == 1) {
                        return String.valueOf(x1 * x4 / (x3 * x5));
                    }
                    if (target == 2) {
                        return String.valueOf(x4 * x1 / (x2 * x5));
                    }
                    if (target == 3) {
                        return String.valueOf(x2 * x3 * x5 / x1);
                    }
                    if (target != 4) {
                        return "";
                    }
                    return String.valueOf(x1 * x4 / (x3 * x2));
                default:
                    // Ids with no case here return an empty string.
                    return "";
            }
        } catch (Exception unused) {
            return "Error! check data, try again";
        }
    }

    /**
     * Triangle solver with angles x1, x2 and x3 in radians opposite sides x4, x5 and x6, plus two
     * area forms. A value counts as supplied only if it is positive. Branches try fixed triples in
     * order, and the first fully positive one wins. Missing data gives the incorrectInput message,
     * and exceptions give the generic error text.
     */
    public final String solveAngleOrArea(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target) {
        String incorrectInput = "Incorrect information has been specified ! Check information and retry !";
        try {
            if (id == 2005) {
                if (target == 0) {
                    double ratio;
                    // Uses the law of sines, sin x1 = sin(x2)·x4/x5. x2 = π/6, x4 = 2 and x5 = 1
                    // give ratio 1, and atan(1/0) = atan(Infinity) = π/2. A ratio above 1 makes
                    // the root NaN.
                    if (x2 > 0.0d && x4 > 0.0d && x5 > 0.0d) {
                        ratio = Math.sin(x2) * x4 / x5;
                    } else if (x3 > 0.0d && x4 > 0.0d && x6 > 0.0d) {
                        ratio = Math.sin(x3) * x4 / x6;
                    } else {
                        return incorrectInput;
                    }
                    // arcsin expressed through arctangent
                    return String.valueOf(Math.atan(ratio / Math.sqrt(-ratio * ratio + 1.0d)));
                }
                if (target == 1) {
                    double ratio;
                    // Mirrors target 0 for the angle x2, using either the x1 and side pair or the
                    // x3 and x6 pair.
                    if (x1 > 0.0d && x4 > 0.0d && x5 > 0.0d) {
                        ratio = Math.sin(x1) * x5 / x4;
                    } else if (x3 > 0.0d && x6 > 0.0d && x5 > 0.0d) {
                        ratio = Math.sin(x3) * x5 / x6;
                    } else {
                        return incorrectInput;
                    }
                    return String.valueOf(Math.atan(ratio / Math.sqrt(-ratio * ratio + 1.0d)));
                }
                // Targets 2 to 4 do not use the triangle inputs at all. They rearrange x1 = x2·(1
                // + x3·x4)-style relations.
                if (target == 2) {
                    return String.valueOf(x1 / (x4 * x3 + 1.0d));
                }
                if (target == 3) {
                    return String.valueOf((x1 / x2 - 1.0d) / x4);
                }
                if (target == 4) {
                    return String.valueOf((x1 / x2 - 1.0d) / x3);
                }
                // Targets above 4 return an empty string.
                return "";
            } else if (id == 2049) {
                // Targets 0 to 2 are the three angles. Each uses the law of cosines on sides x4,
                // x5 and x6, with the signs arranged so the quotient is the cosine of the
                // requested angle. For example, sides 3, 4, 5 with target 2 give (-9 - 16 + 25) /
                // -24 = 0, the right angle pi/2.
                if (target == 0 || target == 1 || target == 2) {
                    double cosine;
                    if (target == 0) {
                        cosine = (Math.pow(x4, 2.0d) - Math.pow(x5, 2.0d) - Math.pow(x6, 2.0d)) / (x5 * -2.0d * x6);
                    } else if (target == 1) {
                        cosine = (-Math.pow(x4, 2.0d) + Math.pow(x5, 2.0d) - Math.pow(x6, 2.0d)) / (x4 * -2.0d * x6);
                    } else {
                        cosine = (-Math.pow(x4, 2.0d) - Math.pow(x5, 2.0d) + Math.pow(x6, 2.0d)) / (x5 * -2.0d * x4);
                    }
                    // Math.atan(1)·2 is π/2. A cosine of 1 gives atan(-1/0) = -π/2, plus π/2,
                    // which is 0. A |cosine| above 1 makes the root NaN.
                    double negated = -cosine;
                    // arccos expressed through arctangent
                    return String.valueOf(Math.atan(negated / Math.sqrt(cosine * negated + 1.0d)) + Math.atan(1.0d) * 2.0d);
                }
                if (target == 3) {
                    // Target 3 computes side x4. For example, x5=3, x6=5 and x3=π/2 give a linear
                    // term of about 0 and a constant term of 4·(9 - 25) = -64. The root is then (0
                    // + √64)/2 = 4.0.
                    if (x5 > 0.0d && x6 > 0.0d && x3 > 0.0d) {
                        // larger root of the law-of-cosines quadratic for the missing side
                        double linearTerm = x5 * -2.0d * Math.cos(x3);
                        double constantTerm = (Math.pow(x5, 2.0d) - Math.pow(x6, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    // The angle x2 is opposite x5, so the roles of x5 and x6 swap in the
                    // quadratic.
                    if (x5 > 0.0d && x6 > 0.0d && x2 > 0.0d) {
                        double linearTerm = x6 * -2.0d * Math.cos(x2);
                        double constantTerm = (Math.pow(x6, 2.0d) - Math.pow(x5, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    // With the included angle x1, the side follows directly from the law of
                    // cosines. This branch is tried last.
                    if (x5 > 0.0d && x6 > 0.0d && x1 > 0.0d) {
                        return String.valueOf(Math.sqrt(Math.pow(x5, 2.0d) + Math.pow(x6, 2.0d) - x5 * 2.0d * x6 * Math.cos(x1)));
                    }
                    return incorrectInput;
                }
                if (target == 4) {
                    // Target 4 computes side x5. The quadratic uses angle x3 opposite x6, and the
                    // direct formula uses the included angle x2.
                    if (x4 > 0.0d && x6 > 0.0d && x3 > 0.0d) {
                        double linearTerm = x4 * -2.0d * Math.cos(x3);
                        double constantTerm = (Math.pow(x4, 2.0d) - Math.pow(x6, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    if (x4 > 0.0d && x6 > 0.0d && x2 > 0.0d) {
                        return String.valueOf(Math.sqrt(Math.pow(x4, 2.0d) + Math.pow(x6, 2.0d) - x4 * 2.0d * x6 * Math.cos(x2)));
                    }
                    if (x4 > 0.0d && x6 > 0.0d && x1 > 0.0d) {
                        double linearTerm = x6 * -2.0d * Math.cos(x1);
                        double constantTerm = (Math.pow(x6, 2.0d) - Math.pow(x4, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    return incorrectInput;
                }
                if (target == 5) {
                    // Target 5 computes side x6. The quadratic routes use angles x2 and x1, and
                    // the direct route uses the included angle x3.
                    if (x5 > 0.0d && x4 > 0.0d && x2 > 0.0d) {
                        double linearTerm = x4 * -2.0d * Math.cos(x2);
                        double constantTerm = (Math.pow(x4, 2.0d) - Math.pow(x5, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    if (x5 > 0.0d && x4 > 0.0d && x3 > 0.0d) {
                        return String.valueOf(Math.sqrt(Math.pow(x4, 2.0d) + Math.pow(x5, 2.0d) - x5 * 2.0d * x4 * Math.cos(x3)));
                    }
                    if (x4 > 0.0d && x5 > 0.0d && x1 > 0.0d) {
                        double linearTerm = x5 * -2.0d * Math.cos(x1);
                        double constantTerm = (Math.pow(x5, 2.0d) - Math.pow(x4, 2.0d)) * 4.0d;
                        double root = (-linearTerm + Math.sqrt(Math.pow(linearTerm, 2.0d) - constantTerm)) / 2.0d;
                        return String.valueOf(root);
                    }
                    return incorrectInput;
                }
                return "";
            } else if (id == 2050) {
                // Returns one labelled string, half of x1 times x2, with "= |" separating the
                // label from the value.
                return "Area Triangle(m²)= |" + String.valueOf(x1 * 0.5d * x2);
            } else if (id == 2051) {
                // The included angle x3 is in radians. For example, x1=4, x2=3 and x3=π/2 give
                // 6.0.
                return "Area Triangle(m²)= |" + String.valueOf(x1 * 0.5d * x2 * Math.sin(x3));
            }
            // Any other id returns an empty string.
            return "";
        } catch (Exception unused) {
            return "Error! check data, try again";
        }
    }
}
