package app.lantalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
}
