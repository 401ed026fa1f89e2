// Columns: each series' values as vertical columns, one group a category.
var chartDefinition = TalsatraUtils.chartDefinition('column');
