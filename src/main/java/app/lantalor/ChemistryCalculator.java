/*
 * Turns up to six numeric inputs into labelled result strings for a fixed set of chemistry and
 * gas-law formulas, chosen by an integer id. calculate picks the formula in one switch, computes
 * one or more values and passes each through formatValue. formatValue uses isNumeric to decide
 * between fixed-point and scientific notation. It writes its chosen pattern into the nFormat field
 * before using it, so that field is state shared by every call on one instance. Inputs a formula
 * does not use are ignored.
 */
package app.lantalor;

import java.util.ArrayList;
import java.util.Locale;

public class ChemistryCalculator {
    /**
     * Pattern last chosen by formatValue. It is reassigned on every numeric call, so its starting
     * value never reaches the output.
     */
    String nFormat = "%1.4f";

    /**
     * Reports whether Double.parseDouble accepts str, so "NaN", "Infinity" and numbers with
     * surrounding spaces count as numeric. A null str throws NullPointerException, which is not
     * caught here.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    /**
     * Runs the formula selected by num and returns its labelled lines in output order. An id with
     * no case, such as 12 or 28, yields an empty list. Double arithmetic never throws on division
     * by zero, so such input prints Infinity or NaN instead of the error line. The catch receives
     * failures such as the NullPointerException from unboxing a null num.
     */
    public ArrayList calculate(Integer num, double value1, double value2, double value3, double value4, double value5, double value6) {
        ArrayList result = new ArrayList<>();
        try {
            switch (num) {
                case 0:
                    // Splits the volume value1 into pure stock, value1*value2/value3, and the
                    // remaining makeup. Example: 10, 2 and 5 give 4.0000 pure and 6.0000 makeup.
                    double pureSolution= (value2*value1)/value3;
                    result.add("Pure Solution(l): "+formatValue(String.valueOf(pureSolution)));
                    result.add("Add Makeup(l): "+formatValue(String.valueOf(value1-pureSolution)));
                    return result;
                case 1: //Arrhenius equation
                    // With value2 = 0 the exponent is 0, so k equals value1.
                    double arrhenius_k = value1 * Math.exp(-value2 / (value3 * value4));
                    result.add("Rate Constant: " + formatValue(String.valueOf(arrhenius_k)));
                    return result;
                case 2: // atomic mass relationships
                    double atom_mass = value1+value2;
                    result.add("Mass Number: " + formatValue(String.valueOf(atom_mass)));
                    return  result;
                case 3: // Avagadro's number
                    double avogadro_constant = value1*value2/(value3*value4);
                    result.add("Avagadro's constant: " + formatValue(String.valueOf(avogadro_constant)));
                    return  result;
                case 4: // absorbance
                    double absorbance = value1*value2*value3;
                    result.add("Absorbance: " + formatValue(String.valueOf(absorbance)));
                    return  result;
                case 5: // buffer capacity
                    // Equal value2 and value3 divide by zero, and a nonzero value1 then prints as
                    // Infinity.
                    double B_mol = value1/(value3-value2);
                    result.add("Buffer Capacity(mol): " + formatValue(String.valueOf(B_mol)));
                    return  result;
                case 6: // Combined gas law
                    // value3*value4 and value2*value1 are the two sides of one pressure-volume
                    // product, and each unknown is a side's product divided by its known partner.
                    // Example: value1 2, value2 3, value3 4 and value4 6 give Pi 8, Vi 12, Pf 1
                    // and Vf 1.5.
                    double pivi = value3*value4;
                    double pi = pivi/value2; // pressure initial
                    double vi = pivi/value1; // volume initial
                    double pfvf = value2*value1;

                    result.add("Pi (Initial pressure)= " + formatValue(String.valueOf(pi)));
                    result.add("Vi (Initial Volume)= " + formatValue(String.valueOf(vi)));
                    result.add("Pf (Final Pressure)= " + formatValue(String.valueOf(pfvf/value4)));
                    result.add("Vf (Final Volume)= " + formatValue(String.valueOf(pfvf/value3)));
                    return  result;
                case 7:
                    double molar_mass = 2*value1;
                    result.add("Molecular Mass = " + formatValue(String.valueOf(molar_mass)));
                    return  result;
                case 8: // Vapour density
                    // Each line uses a different pair of the three inputs. Example: value1 2,
                    // value2 8 and value3 4 give 2, 8 and 4.
                    double vapourDensity = value2/value3;
                    result.add("Vapour density = " + formatValue(String.valueOf(vapourDensity)));

                    double gasDensity = value1*value3;
                    result.add("Density of gas = " + formatValue(String.valueOf(gasDensity)));

                    double hydrogenDensity = value2/value1;
                    result.add("Density of hydrogen = " + formatValue(String.valueOf(hydrogenDensity)));
                    return  result;
                case 9:
                    // Each line solves value1*value4 = value2*value3 for one input from the other
                    // three, in the order value1 to value4. Example: 2, 4, 3 and 6 give back 2, 4,
                    // 3 and 6.
                    double vi_C = (value2*value3)/value4;
                    result.add("Vi, Initial Volume = " + formatValue(String.valueOf(vi_C)));
                    double ti_C = (value1*value4)/value3;
                    result.add("Ti,Initial Temperature = " + formatValue(String.valueOf(ti_C)));
                    double vf_C = (value1*value4)/value2;
                    result.add("Vf,Final Volume = " + formatValue(String.valueOf(vf_C)));
                    double tf_C = (value2*value3)/value1;
                    result.add("Tf,Final Temperature = " + formatValue(String.valueOf(tf_C)));
                    return  result;
                case 10: // Gas law Problem
                    // Each line solves value1*value2*value6 = value3*value4*value5 for one input,
                    // in the order value1 to value6. The shared products are built once and reused
                    // by later lines.
                    double pfvfti = (value4*value5)*value3;
                    double pi_G = pfvfti/(value6*value2);
                    result.add("Pi,Initial Pressure= " + formatValue(String.valueOf(pi_G)));
                    double tfpi = (value6*value1);
                    result.add("Vi,Initial Volume= " + formatValue(String.valueOf(pfvfti/tfpi)));
                    double pivitf = tfpi*value2;
                    result.add("Ti,Initial Temperature= " + formatValue(String.valueOf(pivitf/(value4*value5))));
                    double vf_G = pivitf/(value3*value5);
                    result.add("Vf,Final Volume= " + formatValue(String.valueOf(vf_G)));
                    double tivf = value3*value4;
                    result.add("Pf,Final Pressure= " + formatValue(String.valueOf(pivitf/tivf)));
                    double tf_G = (tivf*value5)/(value2*value1);
                    result.add("Tf,Final Temperature= " + formatValue(String.valueOf(tf_G)));
                    return  result;
                case 11: // Mole concept Avagadro's constant
                    // Atom gives the atoms in the moles entered (times this constant) and Mole
                    // the moles in the atoms entered (divided by it).
                    double avogadroNumber = 6.0221415E23; //avagadros number
                    double atom = avogadroNumber*value2;
                    result.add("Atom= " + formatValue(String.valueOf(atom)));
                    double mole = value1/avogadroNumber;
                    result.add("Mole= " + formatValue(String.valueOf(mole)));
                    return  result;
                case 13: // Calc Mass of a Liquid
                    // Each line solves value2 = value1*value3 for one input, in the order value1,
                    // value2, value3.
                    double density_L = value2/value3; //Mass/Volume
                    result.add("d,Density of liquid= " + formatValue(String.valueOf(density_L)));

                    double mass_LU = value1*value3;
                    result.add("Mass= " + formatValue(String.valueOf(mass_LU)));

                    double volume_L = value2/value1;
                    result.add("Volume= " + formatValue(String.valueOf(volume_L)));

                    return  result;
                case 14: // Calculate dilution factors
                    // Uses the same relation as the liquid case, value2 = value1*value3, solved
                    // for value1, value2 and value3 in turn.
                    double dilution_Df = value2/value3;
                    result.add("Df,Dilution Factor= " + formatValue(String.valueOf(dilution_Df)));
                    result.add("Vf,Final Volume " + formatValue(String.valueOf(value1*value3)));
                    double initialVolume_Vi = value2/value1;
                    result.add("Vi,Initial Volume " + formatValue(String.valueOf(initialVolume_Vi)));
                    return  result;
                case 15: // Calculate the final volume of a diluted solution
                    // Example: value1 10, value2 2 and value3 0.5 give 40.0000 after dilution and
                    // 30.0000 solvent added.
                    double finalVolume_V = (value2*value1)/value3;
                    result.add("V2,Volume After Dilution = " + formatValue(String.valueOf(finalVolume_V)));
                    double solventAdded_V = finalVolume_V-value1;
                    result.add("V,Volume Of Solvent Added During Dilution " + formatValue(String.valueOf(solventAdded_V)));
                    return  result;
                case 16: // Dilution of solutions
                    // Solves value1*value2 = value3*value4 for each input in turn, in the order
                    // value1 to value4.
                    double C1 = (value3*value4)/value2;
                    result.add("Ci,Initial Concentration= " + formatValue(String.valueOf(C1)));
                    double V1 = (value3*value4)/value1;
                    result.add("Vi,Initial Volume= " + formatValue(String.valueOf(V1)));
                    double C2 = (value2*value1)/value4;
                    result.add("Cf,Required Concentration= " + formatValue(String.valueOf(C2)));
                    double V2 = (value2*value1)/value3;
                    result.add("Vf,Required Volume=" + formatValue(String.valueOf(V2)));
                    return  result;
                case 17:
                    // Uses the cross-multiplication of case 9, value1*value4 = value2*value3,
                    // solved in the order value1 to value4.
                    double ew2 = (value2*value3)/value4;
                    result.add("Ew2,Equivalent Weight= " + formatValue(String.valueOf(ew2)));
                    double ew1 = (value1*value4)/value3;
                    result.add("Ew1,Equivalent Weight= " + formatValue(String.valueOf(ew1)));
                    double weight_CB = (value1*value4)/value2;
                    result.add("CB,Weight= " + formatValue(String.valueOf(weight_CB)));
                    double weight_AB = (value2*value3)/value1;
                    result.add("AB,Weight= " + formatValue(String.valueOf(weight_AB)));
                    return  result;
                case 18:
                    // Each line solves value1 = value2 + value3*value4 for one input, in the order
                    // value1 to value4. Example: 10, 4, 2 and 3 give 10, 4, 2 and 3.
                    double enthalpy_E = value2 + (value3*value4);
                    result.add("E,Enthalpy= " + formatValue(String.valueOf(enthalpy_E)));
                    double internalEnergy_U = value1 - (value3*value4);
                    result.add("U,internal energy= " + formatValue(String.valueOf(internalEnergy_U)));
                    double pressure_p = (value1 - value2)/value4;
                    result.add("p,system pressure= " + formatValue(String.valueOf(pressure_p)));
                    double volume_V = (value1 - value2)/value3;
                    result.add("V,Volume= " + formatValue(String.valueOf(volume_V)));
                    return  result;
                case 19:
                    double acid_Eq = value1/value2;
                    result.add("Acid Equivalent=" + formatValue(String.valueOf(acid_Eq)));
                    return  result;
                case 20:
                    //pH values of solutions
                    double pH_pH = -Math.log10(value1) + Math.log10(value2/value3);
                    // When value2 equals value3 the log term is 0, leaving -log10(value1), so
                    // value1 1E-5 gives 5.0000. A zero value1 gives Infinity and a negative one
                    // NaN, without an exception.
                    result.add("h,pH value =" + formatValue(String.valueOf(pH_pH)));
                    return  result;
                case 21:
                    // Solves value1*value2 = value3*value4*value5 for each input in turn. Example:
                    // 2, 3, 1, 2 and 3 give P 2, V 3, n 1, R 2 and T 3.
                    double nR = value3*value4;
                    double nRT = value5*nR;
                    double value_P = nRT/value2;
                    result.add("P,Pressure(Pa)= " + formatValue(String.valueOf(value_P)));
                    double value_V = nRT/value1;
                    result.add("V,Volume(m^3)= " + formatValue(String.valueOf(value_V)));
                    double PV = value2*value1;
                    double value_mol = PV/(value4*value5);
                    result.add("n,mol= " + formatValue(String.valueOf(value_mol)));
                    double value_RG2 = PV/(value3*value5);
                    result.add("R,Gas Constant(J/K.mol)= " + formatValue(String.valueOf(value_RG2)));
                    double value_T = PV/nR;
                    result.add("T,Temperature(K)= " + formatValue(String.valueOf(value_T)));
                    return  result;
                case 22:
                    // Example: 5 and 20 give 25.0000.
                    double percent_Cent = value1/value2;
                    result.add("Mass Percent(%)= " + formatValue(String.valueOf(percent_Cent * 100)));
                    return result;
                case 23:
                    // The percentage divides by value2 alone, while the total adds both inputs.
                    // Example: 5 and 20 give 25.0000 and 25.0000.
                    double chemp_M = value1 / value2;
                    result.add("Chemical Mass Percent(%)= " + formatValue(String.valueOf(chemp_M * 100)));

                    double total_Sw = value2+value1;
                    result.add("Total solution weight= " + formatValue(String.valueOf(total_Sw)));
                    return  result;
                case 24:
                    // Product of all three inputs. Example: 2, 3 and 4 give 24.0000.
                    double value_mi3 = value2*value1;
                    double heatReleased = value_mi3*value3;
                    result.add("Amount of Heat Released = " + formatValue(String.valueOf(heatReleased)));

                    return  result;
                case 25:
                    // value1 is scaled by 0.001 before the division, so 500 and 2 give 0.2500.
                    double molarity_ML = 0.001*value1/value2;
                    result.add("Molarity(mol/l) = " + formatValue(String.valueOf(molarity_ML)));
                    return  result;
                case 26:
                    // The result is k = 3.56E-5 * value3 * (value2^4/value1)^(1/3), with
                    // 0.3333333333 as the cube-root exponent. Example: all three inputs 1 give
                    // 3.5600E-05.
                    double pgM_Pg = Math.pow(value2,4.0);
                    double L_k = Math.pow(pgM_Pg/value1,0.3333333333);
                    double L_k_value = 3.56e-05*value3*L_k;
                    result.add("Liquid Thermal Conductivity,k,(w/mC)= " + formatValue(String.valueOf(L_k_value)));
                    return  result;
                case 27:
                    // Example: value1 3, value2 1 and value3 10.4 give 3 * (1 + 1) = 6.0000.
                    double G_tc = (value2+10.4/value3)*value1;
                    result.add("Gas Thermal Conductivity,k,(w/mC)= " + formatValue(String.valueOf(G_tc)));
                    return  result;

            }
        } catch (Exception e) {
            // This is the only line added when the switch itself fails, for example on a null num.
            result.add("Calculation Error! Check Data");
        }
        // Reached for ids without a case or after the catch, so the list is either empty or holds
        // only the error line.
        return result;
    }


    /**
     * Rewrites a numeric string with four digits after the point. Strings longer than 12
     * characters or holding an exponent use %1.4E, and all others use %1.4f. Example: "0.5"
     * becomes "0.5000" and "1.2044283E24" becomes "1.2044E+24". Other non-numeric text comes back
     * unchanged apart from one special-cased value. A null argument lands in the catch, whose
     * message ends with the exception's message.
     */
    public final String formatValue(String tmpResult) {
        try {
            if (isNumeric(tmpResult)) {
                // The length test also sends long plain decimals to E notation, so
                // "0.123456789012" prints as 1.2346E-01. String.valueOf itself uses E notation
                // below 1E-3 and from 1E7 upward.
                if (tmpResult.length() > 12 || tmpResult.toLowerCase(Locale.US).contains("e")) {
                    nFormat = "%1.4E";
                } else {
                    nFormat = "%1.4f";
                }
                // Locale.US keeps the decimal separator a period whatever the default locale is.
                tmpResult = String.format(Locale.US, nFormat, Double.parseDouble(tmpResult));
            } else if (tmpResult.toLowerCase(Locale.US).equals("nana")) {
                tmpResult = "Division by 0 error, check data entry and try again.";
            }
            return tmpResult;
        } catch (Exception e) {
            return "Error,check data,try again. " + e.getMessage();
        }
    }
}
