package app.lantalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class EquationSolverTest {

	private final EquationSolver solver = new EquationSolver();

	@Test
	public void eachMethodRefusesTheTargetsItDoesNotSolve() {
		assertEquals("Only Fa is solved for in this equation", solver.solveRateEquation(293, 0, 2, 3, 4, 0, 0, 0, 1));
		assertEquals("", solver.solveRateEquation(175, 0, 6, 3, 0, 0, 0, 0, 3));
		assertEquals("h2 value can not be found in this equation", solver.solveFlowEquation(55, 0.5, 0, 3, 4, 0, 0, 0, 1));
		assertEquals("", solver.solveFlowEquation(56, 0, 6, 3, 0, 0, 0, 0, 3));
		assertEquals("Variable is not Calculated for in this Equation.", solver.solveDerivedValue(2013, 0, 1, 2, 3, 4, 5, 6, 1));
		assertEquals("", solver.solveDerivedValue(2003, 0, 1, 2, 0, 0, 0, 0, 3));
		assertEquals("", solver.solveProportion(2045, 1, 2, 3, 4, 0, 0, 0, 5));
		assertEquals("", solver.solveAngleOrArea(2049, 0, 0, 0, 3, 4, 5, 0, 6));
		// buildReportLines reads no target; 2034 reports no line at all
		assertTrue(solver.buildReportLines(2034, 1, 2, 3, 0, 0, 0, 0, 0).isEmpty());
	}

	@Test
	public void divisionByZeroGivesInfinityOrNaNAndAZeroTriangleValueIsNotGiven() {
		assertEquals("Infinity", solver.solveRateEquation(175, 0, 6, 0, 0, 0, 0, 0, 0));
		assertEquals("NaN", solver.solveRateEquation(175, 0, 0, 0, 0, 0, 0, 0, 0));
		assertEquals("Infinity", solver.solveFlowEquation(54, 0, 4, 4, 0, 0, 0, 0, 0));
		assertEquals("-Infinity", solver.solveDerivedValue(2024, 0, -1, 1, 1, 0, 0, 0, 0));
		// no exception, so not solveProportion's error text
		assertEquals("Infinity", solver.solveProportion(2046, 0, 1, 0, 1, 1, 0, 0, 0));
		assertEquals(Arrays.asList("Acceleration of trailer,m/s²=|Infinity", "Time taken to reach velocity,s=|0.0",
				"Distance travelled,m=|NaN"), solver.buildReportLines(2030, 10, 0, 5, 0, 0, 0, 0, 0));
		assertEquals("Incorrect information has been specified ! Check information and retry !",
				solver.solveAngleOrArea(2005, 0, 1, 0, 3, 0, 0, 0, 0));
	}

	private interface Solver {
		String solve(int id, double x1, double x2, double x3, double x4, double x5, double x6, double x7, int target);
	}

	/** Solves target 0 from x2..x7 = 2, 3, 5, 7, 11, 13, then each target 1..last from the rest. */
	private static void roundTrip(Solver s, int id, int last) {
		double[] x = {0, 2, 3, 5, 7, 11, 13};
		x[0] = Double.parseDouble(s.solve(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], 0));
		for (int t = 1; t <= last; t++) {
			double[] y = x.clone();
			y[t] = 0;
			assertEquals(id + " target " + t, x[t], Double.parseDouble(s.solve(id, y[0], y[1], y[2], y[3], y[4], y[5], y[6], t)), 1e-9 * x[t]);
		}
	}

	private static double value(String line) {
		return Double.parseDouble(line.substring(line.indexOf('|') + 1));
	}

	@Test
	public void eachTargetGivesBackTheValueTargetZeroWasSolvedFrom() {
		roundTrip(solver::solveRateEquation, 290, 5);
		roundTrip(solver::solveRateEquation, 291, 1);
		roundTrip(solver::solveFlowEquation, 99, 3);
		roundTrip(solver::solveDerivedValue, 2008, 4);
		roundTrip(solver::solveDerivedValue, 2021, 4);
		roundTrip(solver::solveProportion, 2045, 4);
		roundTrip(solver::solveProportion, 2047, 4);
		roundTrip(solver::solveProportion, 2048, 4);
		// 2005 as an angle id: x1 = x2·(1 + x3·x4), 32 = 2·(1 + 3·5)
		assertEquals(3, Double.parseDouble(solver.solveAngleOrArea(2005, 32, 2, 0, 5, 0, 0, 0, 3)), 1e-9);
		// law of cosines on sides 3, 4, 5: angles A, B and the right angle C
		double[] angles = {Math.acos(0.8), Math.acos(0.6), Math.PI / 2};
		for (int t = 0; t < 3; t++)
			assertEquals("2049 target " + t, angles[t], Double.parseDouble(solver.solveAngleOrArea(2049, 0, 0, 0, 3, 4, 5, 0, t)), 1e-9);
	}

	@Test
	public void reportsAndOneWayValues() {
		// hollow shaft, diameters 2 and 1: pi·(16 - 1)/64
		assertEquals(Math.PI * 15 / 64, Double.parseDouble(solver.solveRateEquation(357, 0, 2, 1, 0, 0, 0, 0, 0)), 1e-12);
		// 10 N on 2 kg: 5 m/s² reaches 10 m/s in 2 s over 10 m
		assertEquals(10, value((String) solver.buildReportLines(2030, 10, 2, 10, 0, 0, 0, 0, 0).get(2)), 1e-9);
		// 3 kg on the table, 1 kg hanging, g 8: a = 8·1/4, tension 3·2
		assertEquals(Arrays.asList("Acceleration of blocks,(m/s²)=|2.0", "Tension in rope,(N)=|6.0"),
				solver.buildReportLines(2035, 3, 1, 8, 0, 0, 0, 0, 0));
		// a vertical plane 16 m long, g 8: t = sqrt(2·16/8)
		assertEquals(2, value((String) solver.buildReportLines(2037, 0, 0, Math.PI / 2, 16, 8, 0, 0, 0).get(1)), 1e-9);
		// 1 kg on a slope of 30°, 3 kg hanging, g 8: a = (24 - 4)/4, tension 4 + 5
		ArrayList slope = solver.buildReportLines(2040, 1, 3, Math.PI / 6, 8, 0, 0, 0, 0);
		assertEquals(5, value((String) slope.get(0)), 1e-9);
		assertEquals(9, value((String) slope.get(1)), 1e-9);
	}
}
