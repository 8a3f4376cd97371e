package com.calculator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.u.calculator.engine.ExpressionEvaluator;

import org.junit.Test;

import java.util.List;

/** The 24-point solver: the numbers in their given order, four operators, five groupings, exactly 24. */
public class ExpressionSolver24Test {

    @Test
    public void everyFoundExpressionUsesTheNumbersInOrderAndMakes24() {
        List<String> found = ExpressionSolver24.findExpressions(2, 4, 1, 3);
        assertTrue(found.contains("(2+4)*(1+3)"));
        assertTrue(found.contains("2*(4*(1*3))"));
        for (String e : found) {
            assertEquals(e, "2413", e.replaceAll("\\D", ""));
            assertEquals(e, "24", ExpressionEvaluator.evaluate(e)[0]);
        }
        assertTrue(ExpressionSolver24.canMake24(2, 4, 1, 3));
    }

    @Test
    public void solutionsThroughNonTerminatingDivisionsAreFound() {
        // 8/(3-8/3) and (1+10/6)*9 come out a float step away from 24
        assertEquals("[8/(3-(8/3))]", ExpressionSolver24.findExpressions(8, 3, 8, 3).toString());
        assertTrue(ExpressionSolver24.findExpressions(1, 10, 6, 9).contains("(1+(10/6))*9"));
    }

    @Test
    public void noSolutionGivesAnEmptyListEvenWithDivisionByZero() {
        // 1/(1-1) and the like are tried without throwing
        assertTrue(ExpressionSolver24.findExpressions(1, 1, 1, 1).isEmpty());
        assertFalse(ExpressionSolver24.canMake24(1, 1, 1, 1));
    }
}
