function fileName = plotSimulationResults(t, y, titleText, fileName)
%PLOTSIMULATIONRESULTS Plots y against t, titled titleText, into the PNG file fileName.
%   t and y may be given as text, as from the command line. Each column of y is one line.
if ischar(t)
    t = str2num(t);
end
if ischar(y)
    y = str2num(y);
end
f = figure('visible', 'off');
plot(t, y);
xlabel('t');
title(titleText);
print(f, '-dpng', fileName);
close(f);
end
